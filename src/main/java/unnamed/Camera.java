package unnamed;

/** An opened camera (a device: the caller hands it in). */
public interface Camera {
    /** Starts releasing the camera; the future is done when it has been released. */
    ListenableFuture release();
}
