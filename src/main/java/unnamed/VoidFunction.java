package unnamed;

/** A transform run for its effect; it gives back null. */
public interface VoidFunction {
    Void transform(Object input);
}
