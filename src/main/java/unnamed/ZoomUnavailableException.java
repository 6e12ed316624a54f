package unnamed;

/** No camera is bound, so there is nothing to zoom. */
public final class ZoomUnavailableException extends Exception {
}
