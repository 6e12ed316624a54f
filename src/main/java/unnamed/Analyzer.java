package unnamed;

/** Takes the frames of the camera's analysis stream. */
public interface Analyzer extends FrameCallback {
    void analyzeImage(AnalysisImage frame);
}
