package unnamed;

/** Iterates its items, suspending between them; re-entered with null and the frame to resume. */
public interface ItemSource {
    Object iterate(Object argument, IteratorContinuation frame);
}
