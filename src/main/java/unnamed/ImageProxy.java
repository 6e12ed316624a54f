package unnamed;

import android.media.Image;

/** A camera frame; closing it hands its buffer back to the camera. */
public interface ImageProxy {
    Image getImage();

    ImageInfo getImageInfo();

    void close();
}
