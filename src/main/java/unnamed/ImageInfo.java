package unnamed;

/** What the camera tells about a frame. */
public interface ImageInfo {
    int getRotationDegrees();
}
