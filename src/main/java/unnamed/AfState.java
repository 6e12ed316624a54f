package unnamed;

/** Auto-focus state of a capture. */
public enum AfState {
    UNKNOWN,
    PASSIVE_FOCUSED,
    LOCKED_FOCUSED
}
