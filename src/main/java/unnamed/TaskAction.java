package unnamed;

/**
 * A step of the camera shutdown, chosen by kind: 7 marks a camera released and, with the last one,
 * completes the repository's shutdown; 9 completes the caller's completer.
 */
public final class TaskAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((FutureCompleter) second).set(null);
            return;
        }
        CameraRepository repository = (CameraRepository) first;
        synchronized (repository.lock) {
            repository.pendingCameras.remove(second);
            if (repository.pendingCameras.isEmpty() && repository.shutdownCause != null) {
                repository.shutdownCause.set(null);
                repository.shutdownCause = null;
                repository.shutdownFuture = null;
            }
        }
    }
}
