package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Counts the frames that arrive and takes each from its reader. */
public final class CountingImageListener {
    public final Object lock = new Object();
    public int mCount;
    public final List<ImageProxy> images = new ArrayList<>();

    public void process(FrameReader reader) {
        ImageProxy image = reader.acquireLatestImage();
        if (image != null) {
            synchronized (lock) {
                images.add(image);
            }
        }
    }
}
