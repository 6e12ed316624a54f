package unnamed;

/** The focus, exposure and white balance states of a capture. */
public final class CaptureResultInfo {
    private final AfState afState;
    private final AeState aeState;
    private final AwbState awbState;

    public CaptureResultInfo(AfState afState, AeState aeState, AwbState awbState) {
        this.afState = afState;
        this.aeState = aeState;
        this.awbState = awbState;
    }

    public AfState afState() {
        return afState;
    }

    public AeState aeState() {
        return aeState;
    }

    public AwbState awbState() {
        return awbState;
    }
}
