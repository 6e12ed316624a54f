package unnamed;

/** Hears that a reader has a new frame. */
public interface FrameCallback {
    void onImageAvailable(FrameReader reader);
}
