package unnamed;

/** The camera that analysis is bound to (a device: the caller hands it in). */
public interface BoundCamera {
    CameraControlHandle getCameraControl();
}
