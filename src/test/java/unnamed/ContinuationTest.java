package unnamed;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static unnamed.ContinuationStates.acquire;
import static unnamed.InterceptorKey.KEY;
import java.util.*;
import org.junit.Test;
@org.junit.runner.RunWith(KotlinSandboxRunner.class)
public class ContinuationTest {
  List<Object> log = new ArrayList<>();
  Object M = ContinuationMarkers.claimed;
  ExecutionContext x(Map m) { return new ExecutionContext(m); }
  ExecutionContext c = x(Map.of(KEY, 0, 1, 1)), n = x(Map.of(KEY, 0, 1, 2));
  @Test public void reuse() {
    var d = new DispatchingContinuation(() -> c); var a = acquire(d);
    assertEquals(asList(1, 2, M), asList(acquire(() -> c).mode, a.mode, d.reusable));
    a.decision = 0; a.state = null; d.reusable = a;
    assertEquals(asList(a, M, 536870911, ActiveState.INSTANCE), asList(acquire(d), d.reusable, a.decision, a.state));
    a.state = new CompletedState(0, 0); d.reusable = a;
    var b = acquire(d); d.reusable = 0;
    assertEquals(asList(true, false, null), asList(a.detached, a == b, acquire(d)));
  }
  class Op extends ChannelFlowOperator {
    Op(int n, Map m) { super(n, null, x(m), null); }
    public Object collectFlow(Collector o, kotlin.coroutines.Continuation k) {
      log.addAll(asList(o.getClass(), k.getContext())); o.emit(1, k); return o.emit(2, k);
    }
  }
  void is(int n, Map m, Collector o, Object... e) {
    new Op(n, m).collect(o, () -> c); assertEquals(asList(e), log); log.clear();
  }
  @Test public void collect() {
    Collector o = (v, k) -> log.add(k.getContext() == c ? v : k);
    is(-3, Map.of(1, 1), o, o.getClass(), c, 1, 2);
    is(-3, Map.of(1, 2), o, ContextCollector.class, n, 1, 2);
    is(-3, Map.of(KEY, 1), o, ChannelCollector.class, x(Map.of(KEY, 1, 1, 1)), 1, 2);
    is(0, Map.of(), o, ChannelCollector.class, c, 1, 2);
    is(-3, Map.of(1, 2), new ChannelCollector(new ProducerChannel()), ChannelCollector.class, n);
    is(-3, Map.of(1, 2), new EmptyCollector(), EmptyCollector.class, n);
    assertTrue(new Op(0, Map.of()).toString().matches("null -> .*Op@\\w+"));
  }
  @Test public void frames() {
    var s = new SuspendResultContinuation((a, k) -> ((SuspendResultContinuation) k).lastResult, null);
    var i = new IteratorContinuation((a, f) -> f.result, null); int m = Integer.MIN_VALUE;
    assertEquals(asList(3, 4, m, m), asList(s.invokeSuspend(3), i.resumeStep(4), s.suspendFlags, i.label));
  }
  Object cb(int k, Object a, Object b, Object v) { return new ContinuationCallback(k, a, b).invoke(v); }
  @Test public void callbacks() {
    CompletableResult p = new CompletableResult(), t = new CompletableResult(), q = new CompletableResult();
    p.complete(7); cb(0, p, t, null);
    var f = new FutureCompleter(); cb(1, f, p, null);
    var a = org.robolectric.Robolectric.buildActivity(app.duder.MainActivity.class).get();
    var o = new ListenerOwner(); var le = new ListenerEntry(null);
    o.listeners.add(le); cb(2, o, le, null);
    var h = new android.os.Handler(a.getMainLooper()); var r = new IndexedRunnable(19, null, null);
    h.postDelayed(r, 9); cb(3, new HandlerHost(h), r, null);
    var pv = new PeerView(a); cb(4, a, pv, "hi");
    var s = new SessionState(); Callback l = log::add;
    cb(5, l, s, 4); s.pending = 1; cb(5, l, s, 4);
    var w = new WaiterRegistry(); w.waiters.addAll(asList(q, p)); cb(6, asList(q), w, null);
    var tp = new Template();
    var tt = (TemplateResult) cb(7, new HashMap<>(Map.of(tp, new IntPair(3, 4))), new RenderContext(), tp);
    var tr = new TaskTracker(); tr.running.add(p); cb(8, tr, p, null);
    assertEquals(asList(7, 7, true, false, "hi", asList(4, 2), kotlin.Unit.INSTANCE, asList(p), 3, 4, true),
        asList(t.value, f.future.join(), o.listeners.isEmpty(), h.hasCallbacks(r),
        pv.getText().toString(), log, q.value, w.waiters, tt.width, tt.height, tr.running.isEmpty()));
  }
  @Test public void router() {
    var r = new CallbackRouter(0, new CallbackRouter(0, new KeyEventHandler(log::add)));
    r.onKeyEventReply(new org.json.JSONObject(Map.of("handled", true)));
    r.onKeyEventReply(null); r.onKeyEventReply(new org.json.JSONObject());
    var f = new FutureCompleter();
    log.add(new CallbackRouter(0, new Function(1, f)).apply(new Job()) == f.future);
    log.add(new CallbackRouter(0, (VoidFunction) v -> { log.add(v); return null; }).transform(6));
    assertEquals(asList(true, false, false, true, 6, null), log);
  }
}
