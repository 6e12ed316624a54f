package unnamed;

/** The camera's frame reader (a device: the caller hands it in). */
public interface FrameReader {
    /** The newest frame, dropping older ones; null when there is none. */
    ImageProxy acquireLatestImage();
}
