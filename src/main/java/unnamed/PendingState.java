package unnamed;

/** What a suspended frame keeps for when it resumes. */
public final class PendingState {
}
