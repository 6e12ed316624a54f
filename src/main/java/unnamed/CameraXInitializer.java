package unnamed;

import java.util.concurrent.Executor;

/** The camera service's global state, its lazily made camera state, the open cameras and its executor. */
public final class CameraXInitializer {
    public final CameraState globalCameraState = new CameraState();
    public final LazyValue initializeCameraXLazy = new LazyValue(CameraState::new);
    public final CameraRepository cameraCoordinator = new CameraRepository();
    public final Executor executor;

    public CameraXInitializer(Executor executor) {
        this.executor = executor;
    }
}
