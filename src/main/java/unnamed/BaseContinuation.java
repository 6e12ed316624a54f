package unnamed;

/** A frame of a suspended call; invokeSuspend resumes it with the result of the call it waited for. */
public abstract class BaseContinuation {
    public final BaseContinuation completion;

    public BaseContinuation(BaseContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
