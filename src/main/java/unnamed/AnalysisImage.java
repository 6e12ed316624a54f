package unnamed;

/** A frame handed to an Analyzer: the camera's frame and its info. */
public final class AnalysisImage {
    public final ImageProxy source;
    public final ImageInfo imageInfo;

    public AnalysisImage(ImageProxy source) {
        this.source = source;
        this.imageInfo = source.getImageInfo();
    }

    public void close() {
        source.close();
    }
}
