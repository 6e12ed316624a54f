package unnamed;

/** The common type of listeners. */
public interface BaseListener {
}
