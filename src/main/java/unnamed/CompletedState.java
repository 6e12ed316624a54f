package unnamed;

/** The state of a continuation that has completed; resumeToken is set while its resumption is still pending. */
public final class CompletedState {
    public final Object result;
    public final Object resumeToken;

    public CompletedState(Object result, Object resumeToken) {
        this.result = result;
        this.resumeToken = resumeToken;
    }
}
