package unnamed;

/** The state of a continuation that is neither completed nor cancelled. */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }
}
