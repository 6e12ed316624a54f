package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The open cameras by id, and the shutdown that waits for those being released. */
public final class CameraRepository {
    public final Object lock = new Object();
    public final Map<String, Camera> cameras = new LinkedHashMap<>();
    public final Set<Camera> pendingCameras = new HashSet<>();
    public ListenableFuture shutdownFuture;
    public FutureCompleter shutdownCause;
}
