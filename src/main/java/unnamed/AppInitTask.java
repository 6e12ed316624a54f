/*
 * Runs profile writing as a chain of three runs, each a new AppInitTask with the same context and
 * the next step number, so the context must stay valid for the whole chain. The main-looper delay
 * keeps the work off startup, and the profile is written on a worker thread rather than on the
 * main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Step 0 waits a few seconds on the main looper, step 1 hops to a single worker thread,
 * and the last step writes the profile.
 */
public final class AppInitTask implements Runnable {
    @Override
    public final void run() {
        switch (step) {
            case 0: {
                Handler h;
                // On API 28 and later the handler comes from AsyncHandlers.create on the main
                // looper; older versions use a plain Handler on the same looper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    h = AsyncHandlers.create(Looper.getMainLooper());
                }
                else {
                    h = new Handler(Looper.getMainLooper());
                }
                Random random = new Random();
                // The delay falls between 5000 and 5999 ms.
                h.postDelayed(new AppInitTask(context, 1), random.nextInt(1000) + 5000);
                return;
            }
            case 1: {
                // The pool has no core threads, at most one thread, a zero keep-alive and an
                // unbounded queue, so the step-2 task runs on a newly started worker thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()).execute(new AppInitTask(context, 2));
                return;
            }
            // Every step other than 0 or 1 lands here, so any larger step writes the profile at
            // once, using an InlineExecutor, ProfileWriter.NO_DIAGNOSTICS and false as the last
            // argument.
            default:
                ProfileWriter.writeProfile(context, new InlineExecutor(), ProfileWriter.NO_DIAGNOSTICS, false);
                return;
        }
    }

    public final int step;
    public final Context context;

    public AppInitTask(Context context, int step) {
        this.step = step;
        this.context = context;
    }

    /**
     * The initializer argument is ignored; this constructor always starts the chain at step 0.
     */
    public AppInitTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.step = 0;
        this.context = context;
    }
}
