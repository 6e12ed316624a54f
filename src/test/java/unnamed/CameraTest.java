package unnamed;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static unnamed.RetryResult.*;
import android.hardware.camera2.CameraDevice;
import androidx.camera.camera2.compat.quirk.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class CameraTest {
  ImageQueue q = new ImageQueue(r -> {});
  List<Object> log = new ArrayList<>();
  ImageProxy img(int f, int e, int w) {
    var i = f < 0 ? null : new CaptureResultInfo(AfState.values()[f], AeState.values()[e], AwbState.values()[w]);
    return new ImageProxy() {
      public android.media.Image getImage() { return null; }
      public ImageInfo getImageInfo() { return new Camera2ImageInfo(i, 0); }
      public void close() { assertFalse(Thread.holdsLock(q.imageQueueLock)); log.add(this); }
    };
  }
  @Test public void frames() {
    var r = new CallbackRouter(0, new ConvergedImageCollector(q));
    ImageProxy[] in = {img(2, 1, 1), img(1, 1, 1), img(0, 1, 1), img(2, 0, 1), img(2, 1, 1), img(2, 1, 0), img(-1, 1, 1), img(1, 1, 1)};
    for (var i : in) r.onImageAvailable(() -> i);
    r.onImageAvailable(() -> { throw new IllegalStateException(); });
    assertEquals(asList(in[7], in[4], in[1]), List.copyOf(q.imageQueue));
    assertEquals(asList(in[2], in[3], in[5], in[6], in[0]), log);
  }
  @Test public void count() {
    var l = new CountingImageListener();
    var a = img(-1, 1, 1);
    new CallbackRouter(11, l).onImageAvailable(() -> a);
    assertEquals(asList(1, a), asList(l.mCount, l.images.get(0)));
  }
  @Test public void retry() {
    var t = new CameraInitRetryPolicy(300, 1);
    var p = new CameraInitRetryPolicy(300, 0);
    var r = new RetryState(new RetryableCameraException("", 1));
    assertEquals(asList(RETRY, SUCCESS, 300L), asList(t.evaluate(r), p.evaluate(r), p.getDelay()));
    android.os.SystemClock.sleep(400);
    assertEquals(asList(FAILURE, RETRY, FAILURE, FAILURE), asList(t.evaluate(r), p.evaluate(r),
        p.evaluate(new RetryState(new RetryableCameraException("", 0))), p.evaluate(new RetryState(null))));
  }
  ListenableFuture sd(int k, Object t) {
    var c = new FutureCompleter();
    new CallbackRouter(k, t).shutdown(c);
    return c.future;
  }
  @Test public void jobEnds() {
    Job a = new Job(), b = new Job(), d = new Job();
    ListenableFuture ca = sd(0, a), cb = sd(0, b), cd = sd(0, d);
    var e = new Error();
    a.complete(1); b.fail(e); d.cancel(new CancellationException());
    assertEquals(asList(1, e, true), asList(ca.join(), cb.handle((v, t) -> t).join(), cd.isCancelled()));
  }
  @Test public void shutdown() {
    var in = new CameraXInitializer(Runnable::run);
    assertTrue(sd(5, in).isDone() && !in.initializeCameraXLazy.isInitialized());
    var s = (CameraState) in.initializeCameraXLazy.getValue();
    var r = new ListenableFuture();
    var m = in.cameraCoordinator.cameras;
    m.put("a", () -> { log.add(1); return EmptyFutures.EMPTY_FUTURE; });
    m.put("b", () -> { log.add(2); return r; });
    var c1 = sd(5, in);
    assertTrue(!in.globalCameraState.scheduler.enabled && !s.scheduler.enabled && s.generation == -1);
    var c2 = sd(5, in);
    assertFalse(c1.isDone() || c2.isDone());
    r.complete(null);
    CompletableFuture.allOf(c1, c2).orTimeout(5, TimeUnit.SECONDS).join();
    assertTrue(sd(5, in).isDone() && log.equals(asList(1, 2)));
  }
  @Test public void events() {
    var d = new CameraStateDispatcher();
    d.holder = new CallbackHolder();
    for (var n : asList(1, 2)) d.holder.callbacks.add(new CameraDevice.StateCallback() {
      public void onOpened(CameraDevice c) { log.add(n); }
      public void onClosed(CameraDevice c) { log.add(n + 2); }
      public void onDisconnected(CameraDevice c) { log.add(n + 4); }
      public void onError(CameraDevice c, int e) { log.add(n + e); }
    });
    d.onOpened(null); d.onClosed(null); d.onDisconnected(null); d.onError(null, 6);
    assertEquals(asList(1, 2, 3, 4, 5, 6, 7, 8), log);
  }
  @Test public void quirks() {
    Object x = new ExcludedSupportedSizesQuirk(), y = new ExtraSupportedOutputSizeQuirk();
    var qs = QuirkRegistry.instance().quirks;
    var l = asList(y, x);
    qs.addAll(l);
    var c = new CameraQuirks(null);
    qs.removeAll(l);
    var d = CameraDefaults.DEFAULT;
    assertEquals(asList(x, y, null, null, null), asList(c.excludedSizesQuirk, c.extraSizeQuirk, d.first, d.second, d.third));
  }
}
