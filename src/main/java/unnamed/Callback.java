package unnamed;

/** A one-argument callback. */
public interface Callback {
    Object invoke(Object value);
}
