package unnamed;

/** NORMAL analyses one frame at a time with a pause after each; CONTINUOUS takes every frame. */
public enum CaptureMode {
    NORMAL,
    CONTINUOUS
}
