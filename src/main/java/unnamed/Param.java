package unnamed;

/** A named value: a text placeholder and its replacement, or a map entry. */
public final class Param {
    public final String name;
    public final Object value;

    public Param(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
