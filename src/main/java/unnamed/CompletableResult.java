package unnamed;

/** A Job that others complete, fail or cancel, and whose value is then read. */
public class CompletableResult extends Job implements Task, PendingResult {
    @Override
    public Object completedValue() {
        return value;
    }

    @Override
    public Object getResult() {
        return value;
    }
}
