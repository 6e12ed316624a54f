/*
 * Tests coroutine plumbing under KotlinSandboxRunner: ContinuationStates.acquire reuse, how a
 * ChannelFlowOperator's collect picks between collecting in place, through ContextCollector or
 * through ChannelCollector, the ContinuationCallback kinds, and key-event reply handling. Contexts
 * are ExecutionContext maps. callerContext and otherElementContext share KEY 0 and differ only in
 * element 1. EmittingFlow logs the collector's class and context before emitting 1 and 2.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.ContinuationStates.acquire;
import static unnamed.InterceptorKey.KEY;

import app.duder.MainActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(KotlinSandboxRunner.class)
public class ContinuationTest {
    private final List<Object> log = new ArrayList<>();
    private final ExecutionContext callerContext = new ExecutionContext(Map.of(KEY, 0, 1, 1));
    private final ExecutionContext otherElementContext = new ExecutionContext(Map.of(KEY, 0, 1, 2));

    private class EmittingFlow extends ChannelFlowOperator {
        EmittingFlow(int capacity, Map<Object, Object> flowContext) {
            super(capacity, null, new ExecutionContext(flowContext), null);
        }

        @Override
        public Object collectFlow(Collector collector, Continuation continuation) {
            log.add(collector.getClass());
            log.add(continuation.getContext());
            collector.emit(1, continuation);
            return collector.emit(2, continuation);
        }
    }

    /**
     * Collects with a caller continuation whose context is callerContext, compares the log, then
     * clears it so the next call starts empty.
     */
    private void assertCollects(int capacity, Map<Object, Object> flowContext, Collector collector, Object... expected) {
        new EmittingFlow(capacity, flowContext).collect(collector, () -> callerContext);
        assertEquals(asList(expected), log);
        log.clear();
    }

    private static Object invoke(int kind, Object first, Object second, Object argument) {
        return new ContinuationCallback(kind, first, second).invoke(argument);
    }

    @Test
    public void acquireReusesTheCachedContinuationUnlessItHoldsAResumeToken() {
        // A fresh DispatchingContinuation yields a new continuation in mode 2 and is marked
        // claimed; a plain continuation gets mode 1.
        DispatchingContinuation dispatching = new DispatchingContinuation(() -> callerContext);
        ReusableContinuation created = acquire(dispatching);
        assertEquals(1, acquire(() -> callerContext).mode);
        assertEquals(2, created.mode);
        assertSame(ContinuationMarkers.claimed, dispatching.reusable);
        // Putting back a free continuation (decision 0, null state) makes acquire return the same
        // object, reset to UNDECIDED and ActiveState, and claim it again.
        created.decision = 0;
        created.state = null;
        dispatching.reusable = created;
        assertSame(created, acquire(dispatching));
        assertSame(ContinuationMarkers.claimed, dispatching.reusable);
        assertEquals(ReusableContinuation.UNDECIDED, created.decision);
        assertSame(ActiveState.INSTANCE, created.state);
        // A continuation holding a CompletedState is detached and replaced instead of being
        // reused.
        created.state = new CompletedState(0, 0);
        dispatching.reusable = created;
        assertNotSame(created, acquire(dispatching));
        assertTrue(created.detached);
        // A reusable slot holding something other than a continuation makes acquire return null.
        dispatching.reusable = 0;
        assertNull(acquire(dispatching));
    }

    @Test
    public void collectRunsInPlaceUndispatchedOrThroughAChannel() {
        // Records the value when the continuation runs in callerContext, and the continuation
        // itself otherwise.
        Collector collector = (value, continuation) -> log.add(continuation.getContext() == callerContext ? value : continuation);
        // Same element 1 as the caller: the flow collects in place with the caller's context and
        // logs 1 and 2.
        assertCollects(-3, Map.of(1, 1), collector, collector.getClass(), callerContext, 1, 2);
        // A different element 1 wraps the collector in ContextCollector, whose context is the
        // caller's with element 1 overridden.
        assertCollects(-3, Map.of(1, 2), collector, ContextCollector.class, otherElementContext, 1, 2);
        // A different KEY forces ChannelCollector, with a context merging KEY 1 and element 1 from
        // the caller.
        assertCollects(-3, Map.of(KEY, 1), collector, ChannelCollector.class, new ExecutionContext(Map.of(KEY, 1, 1, 1)), 1, 2);
        // Capacity 0 with an empty flow context also goes through a channel.
        assertCollects(0, Map.of(), collector, ChannelCollector.class, callerContext, 1, 2);
        // When the collector is already a ChannelCollector, emitted values go into its
        // ProducerChannel, so only the class and context reach the log.
        assertCollects(-3, Map.of(1, 2), new ChannelCollector(new ProducerChannel()), ChannelCollector.class, otherElementContext);
    }

    @Test
    public void callbacksCompleteForwardAndRender() {
        CompletableResult done = new CompletableResult();
        done.complete(7);
        CompletableResult target = new CompletableResult();
        // Kind 0 copies done's value 7 into target.
        invoke(0, done, target, null);
        assertEquals(7, target.value);
        FutureCompleter completer = new FutureCompleter();
        // Kind 1 completes the FutureCompleter's future with done's value.
        invoke(1, completer, done, null);
        assertEquals(7, completer.future.join());
        CompletableResult waiter = new CompletableResult();
        WaiterRegistry registry = new WaiterRegistry();
        registry.waiters.addAll(asList(waiter, done));
        // Kind 6 resumes the listed waiters with Unit and removes only them from the registry.
        invoke(6, asList(waiter), registry, null);
        assertEquals(Unit.INSTANCE, waiter.value);
        assertEquals(asList(done), registry.waiters);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        PeerView peer = new PeerView(activity);
        // Kind 4 shows the argument text in the PeerView.
        invoke(4, activity, peer, "hi");
        assertEquals("hi", peer.getText().toString());
        SessionState session = new SessionState();
        Callback next = log::add;
        // With pending 0 the argument 4 is forwarded as 4; with pending 1 the same 4 arrives as 2.
        invoke(5, next, session, 4);
        session.pending = 1;
        invoke(5, next, session, 4);
        assertEquals(asList(4, 2), log);
        Template template = new Template();
        Map<Template, IntPair> sizes = new HashMap<>(Map.of(template, new IntPair(3, 4)));
        // Kind 7 takes the template's stored size pair, so the result is 3 wide and 4 high.
        TemplateResult result = (TemplateResult) invoke(7, sizes, new RenderContext(), template);
        assertEquals(3, result.width);
        assertEquals(4, result.height);
    }

    @Test
    public void keyRepliesAreHandledOnlyWhenSaidSo() throws Exception {
        // A reply counts as handled only when its JSON has handled true; a null reply or a missing
        // field gives false.
        CallbackRouter keyReplies = new CallbackRouter(0, new CallbackRouter(0, new KeyEventHandler(log::add)));
        keyReplies.onKeyEventReply(new JSONObject(Map.of("handled", true)));
        keyReplies.onKeyEventReply(null);
        keyReplies.onKeyEventReply(new JSONObject());
        assertEquals(asList(true, false, false), log);
    }
}
