package unnamed;

/** A frame of a suspended iteration; resumeStep resumes it with the result it waited for. */
public abstract class SuspendFrame {
    public final SuspendFrame completion;

    public SuspendFrame(SuspendFrame completion) {
        this.completion = completion;
    }

    public abstract Object resumeStep(Object result);
}
