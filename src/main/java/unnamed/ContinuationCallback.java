/*
 * One callback class whose behaviour is picked by kind; first and second are the two captured
 * objects for that kind and are cast on every call. Kinds 0, 1 and 6 pass on a completion outcome,
 * where a null Throwable means success. Kinds 2, 3 and the default undo a registration, kind 4
 * hands a string to the UI thread, kind 5 forwards an integer and kind 7 builds a template result.
 * Every kind returns Unit except kind 7, which returns the built result or null.
 */
package unnamed;

import app.duder.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class ContinuationCallback implements Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public ContinuationCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // A CancellationException cancels the target and any other Throwable fails it; with
            // null, the target completes with pending.getResult().
            case 0:
                PendingResult pending = (PendingResult) this.first;
                CompletableResult target = (CompletableResult) this.second;
                Throwable th = (Throwable) obj;
                if (th != null) {
                    if (th instanceof CancellationException) {
                        target.cancel((CancellationException) th);
                    } else {
                        target.fail(th);
                    }
                } else {
                    target.complete(pending.getResult());
                }
                return Unit.INSTANCE;
            // Same outcome rule as kind 0, applied to a FutureCompleter; on success the value
            // comes from source.completedValue().
            case 1:
                FutureCompleter completer = (FutureCompleter) this.first;
                Task source = (CompletableResult) this.second;
                Throwable th2 = (Throwable) obj;
                if (th2 != null) {
                    if (th2 instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(th2);
                    }
                } else {
                    completer.set(source.completedValue());
                }
                return Unit.INSTANCE;
            // Removes the entry from the owner's listeners; the argument is unused.
            case 2:
                ListenerOwner owner = (ListenerOwner) this.first;
                ListenerEntry entry = (ListenerEntry) this.second;
                owner.listeners.remove(entry);
                return Unit.INSTANCE;
            // Unposts the runnable from the host's handler, so a run that has not started yet is
            // dropped.
            case 3:
                HandlerHost host = (HandlerHost) this.first;
                IndexedRunnable callback = (IndexedRunnable) this.second;
                host.handler.removeCallbacks(callback);
                return Unit.INSTANCE;
            // The string argument reaches the UI thread of the activity inside an IndexedRunnable
            // of kind 19, together with the peer.
            case 4:
                MainActivity mainActivity = (MainActivity) this.first;
                PeerView peer = (PeerView) this.second;
                String str = (String) obj;
                mainActivity.runOnUiThread(new IndexedRunnable(19, peer, str));
                return Unit.INSTANCE;
            // While state.pending is set, the number is replaced by 2 before it is forwarded; for
            // example 0 with a pending value forwards 2, and 0 with none forwards 0.
            case 5:
                Callback next = (Callback) this.first;
                SessionState state = (SessionState) this.second;
                Integer num = (Integer) obj;
                if (state.pending != null) {
                    num = 2;
                }
                next.invoke(num);
                return Unit.INSTANCE;
            // Settles every result in the list outside the lock, failing all of them with the
            // Throwable or completing all of them with Unit. It then removes the whole list from
            // the registry's waiters while holding the registry lock.
            case 6:
                List list = (List) this.first;
                WaiterRegistry registry = (WaiterRegistry) this.second;
                Throwable th3 = (Throwable) obj;
                if (th3 != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((CompletableResult) it.next()).fail(th3);
                    }
                } else {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ((CompletableResult) it2.next()).complete(Unit.INSTANCE);
                    }
                }
                synchronized (registry.lock) {
                    registry.waiters.removeAll(list);
                }
                return Unit.INSTANCE;
            // Looks up the IntPair stored for the template and passes its first and second values
            // to template.instantiate; a template with no entry logs an error and yields null.
            case 7:
                HashMap sizes = (HashMap) this.first;
                RenderContext renderContext = (RenderContext) this.second;
                Template template = (Template) obj;
                IntPair size = (IntPair) sizes.get(template);
                TemplateResult result = null;
                if (size != null) {
                    result = template.instantiate(renderContext, size.first, size.second);
                } else {
                    Logger.error("Required value was null.");
                }
                return result;
            default:
                // Any kind above 7 lands here. The task leaves the running set under the lock, and
                // the argument is ignored.
                TaskTracker tracker = (TaskTracker) this.first;
                Task task = (Task) this.second;
                synchronized (tracker.lock) {
                    tracker.running.remove(task);
                }
                return Unit.INSTANCE;
        }
    }
}
