/*
 * Suspension frame for ItemSource.iterate that keeps the current item, the iterator, the last
 * result and the label across suspensions.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends SuspendFrame {
    public Item current;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ItemSource owner;

    public IteratorContinuation(ItemSource owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.result = result;
        // flag the frame as resumed before re-entering the suspending function
        this.label |= Integer.MIN_VALUE;
        // Re-enters iterate with a null first argument; the saved state travels in this frame.
        return this.owner.iterate(null, this);
    }
}
