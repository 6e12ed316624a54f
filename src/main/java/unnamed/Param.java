package unnamed;

/** A named value: a text placeholder and its replacement, or a map entry. */
public final class Param {
    public final Object name;
    public final Object value;

    public Param(Object name, Object value) {
        this.name = name;
        this.value = value;
    }
}
