package unnamed;

/** The link that the app was opened with, handed out once. */
public final class InitialState {
    public String pending;
    public boolean done;
}
