package unnamed;

/** A suspending function: called with its argument, or with null and the frame it resumes from. */
public interface SuspendOwner {
    Object invoke(Object argument, BaseContinuation continuation);
}
