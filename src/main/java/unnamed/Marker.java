/*
 * A sentinel compared by identity, since equals is not overridden, whose string form is its name.
 */
package unnamed;

/** A named sentinel value. */
public final class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
