/*
 * Moves change notifications off the calling thread by handing a CallbackTask that wraps this
 * callback to ExecutorProvider's executor.
 */
package unnamed;

public final class BackgroundCallback extends ChangeCallback {
    @Override
    public final void notifyRange(int start, int count) {
        // Only the count reaches the task; the start index is dropped.
        ExecutorProvider.executor().execute(new CallbackTask(this, count));
    }

    @Override
    public final void notifyItem(int position) {
        ExecutorProvider.executor().execute(new CallbackTask(1, this));
    }
}
