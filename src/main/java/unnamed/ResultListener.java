package unnamed;

/**
 * Adds no methods; it only gives BaseListener a distinct type.
 */
public interface ResultListener extends BaseListener {
}
