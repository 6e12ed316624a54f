package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background executor: daemon threads, so that it never keeps the process alive. */
public abstract class ExecutorProvider {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "duder-background");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor executor() {
        return EXECUTOR;
    }
}
