/*
 * Covers the camera-side pieces: ConvergedImageCollector's queue of settled frames,
 * CountingImageListener, CameraInitRetryPolicy timing, shutdown futures for a Job and for
 * CameraXInitializer, and CameraStateDispatcher fan-out. Frames are ImageProxy objects with chosen
 * AF, AE and AWB states. Each frame's close records it in log and asserts that the queue lock is
 * not held at that moment. The shutdown helper routes a FutureCompleter through CallbackRouter and
 * returns its future.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.AfState.LOCKED_FOCUSED;
import static unnamed.AfState.PASSIVE_FOCUSED;

import android.hardware.camera2.CameraDevice;
import android.media.Image;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private final ImageQueue queue = new ImageQueue(reader -> {
    });
    private final List<Object> log = new ArrayList<>();

    /** A frame with these capture states (no result without focus) that logs its close. */
    private ImageProxy frame(AfState focus, boolean exposed, boolean balanced) {
        // A null focus gives no capture result at all, so such a frame cannot count as settled.
        CaptureResultInfo result = focus == null ? null : new CaptureResultInfo(focus,
                exposed ? AeState.CONVERGED : AeState.UNKNOWN, balanced ? AwbState.CONVERGED : AwbState.UNKNOWN);
        return new ImageProxy() {
            public Image getImage() { return null; }
            public ImageInfo getImageInfo() { return new Camera2ImageInfo(result, 0); }
            public void close() {
                // Closing a frame while holding imageQueueLock fails the test, so the collector
                // must release the lock before closing evicted or rejected frames.
                assertFalse(Thread.holdsLock(queue.imageQueueLock));
                log.add(this);
            }
        };
    }

    private ListenableFuture shutdown(int kind, Object target) {
        FutureCompleter completer = new FutureCompleter();
        // The kind picks the CallbackRouter path: 0 for a Job, 5 for CameraXInitializer in the
        // tests below.
        new CallbackRouter(kind, target).shutdown(completer);
        return completer.future;
    }

    @Test
    public void collectorQueuesNewestThreeSettledFramesAndClosesTheRest() {
        // Frames with LOCKED or PASSIVE focus and both AE and AWB converged are kept, which here
        // means indexes 0, 1, 4 and 7. Indexes 2, 3, 5 and 6 are closed as they arrive. The queue
        // holds the newest three, newest first (7, 4, 1), so 0 is evicted and closed when 7 comes
        // in.
        CallbackRouter router = new CallbackRouter(0, new ConvergedImageCollector(queue));
        ImageProxy[] frames = {frame(LOCKED_FOCUSED, true, true), frame(PASSIVE_FOCUSED, true, true),
                frame(AfState.UNKNOWN, true, true), frame(LOCKED_FOCUSED, false, true), frame(LOCKED_FOCUSED, true, true),
                frame(LOCKED_FOCUSED, true, false), frame(null, true, true), frame(PASSIVE_FOCUSED, true, true)};
        for (ImageProxy frame : frames) {
            router.onImageAvailable(() -> frame);
        }
        // A supplier that throws must be absorbed, with nothing queued or closed.
        router.onImageAvailable(() -> {
            throw new IllegalStateException();
        });
        assertEquals(asList(frames[7], frames[4], frames[1]), List.copyOf(queue.imageQueue));
        assertEquals(asList(frames[2], frames[3], frames[5], frames[6], frames[0]), log);
    }

    @Test
    public void countingListenerCountsAndClosesEachFrame() {
        CountingImageListener listener = new CountingImageListener();
        ImageProxy frame = frame(null, true, true);
        // Kind 11 routes to the listener, which counts the frame and closes it.
        new CallbackRouter(11, listener).onImageAvailable(() -> frame);
        assertEquals(1, listener.mCount);
        assertEquals(asList(frame), log);
    }

    @Test
    public void initRetriesUntilTimeoutThenFinishesOnlyWithRetriesLeft() {
        // The two policies differ only in their second argument. Before 300 ms both retry while
        // one retry is left. After 400 ms the first returns FAILURE and the second SUCCESS. The
        // second still fails at once when no retries remain or the exception is null.
        CameraInitRetryPolicy timer = new CameraInitRetryPolicy(300, 1);
        CameraInitRetryPolicy policy = new CameraInitRetryPolicy(300, 0);
        RetryState oneLeft = new RetryState(new RetryableCameraException("", 1));
        assertEquals(asList(RetryResult.RETRY, RetryResult.RETRY), asList(timer.evaluate(oneLeft), policy.evaluate(oneLeft)));
        assertEquals(300, policy.getDelay());
        SystemClock.sleep(400);
        assertEquals(asList(RetryResult.FAILURE, RetryResult.SUCCESS), asList(timer.evaluate(oneLeft), policy.evaluate(oneLeft)));
        assertEquals(RetryResult.FAILURE, policy.evaluate(new RetryState(new RetryableCameraException("", 0))));
        assertEquals(RetryResult.FAILURE, policy.evaluate(new RetryState(null)));
    }

    @Test
    public void jobShutdownEndsAsTheJobEnds() {
        Job completed = new Job();
        Job failed = new Job();
        Job cancelled = new Job();
        // Each shutdown future is taken before its job ends, so it must follow the job: the value
        // 1, the same Error, or cancellation.
        ListenableFuture[] shutdowns = {shutdown(0, completed), shutdown(0, failed), shutdown(0, cancelled)};
        Error failure = new Error();
        completed.complete(1);
        failed.fail(failure);
        cancelled.cancel(new CancellationException());
        assertEquals(1, shutdowns[0].join());
        assertEquals(failure, shutdowns[1].handle((value, thrown) -> thrown).join());
        assertTrue(shutdowns[2].isCancelled());
    }

    @Test
    public void shutdownWaitsForEveryCameraReleaseAndIsShared() {
        // Runnable::run runs scheduled work inline on the test thread.
        CameraXInitializer initializer = new CameraXInitializer(Runnable::run);
        // With the lazy not yet used, shutdown is done at once and must not create the camera
        // state.
        assertTrue(shutdown(5, initializer).isDone());
        assertFalse(initializer.initializeCameraXLazy.isInitialized());
        CameraState state = (CameraState) initializer.initializeCameraXLazy.getValue();
        ListenableFuture slowRelease = new ListenableFuture();
        // Camera "a" releases at once while "b" stays pending until slowRelease completes.
        initializer.cameraCoordinator.cameras.put("a", () -> {
            log.add("a");
            return EmptyFutures.EMPTY_FUTURE;
        });
        initializer.cameraCoordinator.cameras.put("b", () -> {
            log.add("b");
            return slowRelease;
        });
        ListenableFuture first = shutdown(5, initializer);
        // Shutdown disables both schedulers and sets the state's generation to -1.
        assertEquals(asList(false, false, -1), asList(initializer.globalCameraState.scheduler.enabled, state.scheduler.enabled, state.generation));
        ListenableFuture second = shutdown(5, initializer);
        // A second shutdown during the pending release must wait on the same release too.
        assertFalse(first.isDone() || second.isDone());
        slowRelease.complete(null);
        // The 5-second timeout keeps a shutdown that never finishes from hanging the test.
        CompletableFuture.allOf(first, second).orTimeout(5, TimeUnit.SECONDS).join();
        assertTrue(shutdown(5, initializer).isDone());
        // Four shutdown calls produced one release per camera, so later calls share the first
        // shutdown's work.
        assertEquals(asList("a", "b"), log);
    }

    @Test
    public void dispatcherPassesEachStateEventToEveryCallbackInOrder() {
        CameraStateDispatcher dispatcher = new CameraStateDispatcher();
        dispatcher.holder = new CallbackHolder();
        CameraDevice.StateCallback callback = new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice camera) { log.add("open"); }
            public void onClosed(CameraDevice camera) { log.add("closed"); }
            public void onDisconnected(CameraDevice camera) { log.add("gone"); }
            public void onError(CameraDevice camera, int error) { log.add("error " + error); }
        };
        // The same callback registered twice must hear each event twice, in registration order,
        // with the error code passed through unchanged.
        dispatcher.holder.callbacks.addAll(asList(callback, callback));
        dispatcher.onOpened(null);
        dispatcher.onClosed(null);
        dispatcher.onDisconnected(null);
        dispatcher.onError(null, 6);
        assertEquals(asList("open", "open", "closed", "closed", "gone", "gone", "error 6", "error 6"), log);
    }
}
