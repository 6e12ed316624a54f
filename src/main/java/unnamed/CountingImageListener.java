package unnamed;

/** Counts the frames that arrive, and takes each from its reader and closes it. */
public final class CountingImageListener {
    public final Object lock = new Object();
    public int mCount;

    public void process(FrameReader reader) {
        ImageProxy image = reader.acquireLatestImage();
        if (image != null) {
            image.close();
        }
    }
}
