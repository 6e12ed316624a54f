package unnamed;

/** The info of a frame from a camera2 device, with the capture result it was taken under. */
public final class Camera2ImageInfo implements ImageInfo {
    public final CaptureResultInfo captureResult;
    private final int rotationDegrees;

    public Camera2ImageInfo(CaptureResultInfo captureResult, int rotationDegrees) {
        this.captureResult = captureResult;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
