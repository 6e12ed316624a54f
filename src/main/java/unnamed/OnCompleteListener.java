/*
 * A single-method callback that is handed a PendingTask.
 */
package unnamed;

public interface OnCompleteListener {
    void onComplete(PendingTask task);
}
