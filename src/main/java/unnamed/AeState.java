package unnamed;

/** Auto-exposure state of a capture. */
public enum AeState {
    UNKNOWN,
    CONVERGED
}
