package app.duder;

/** Keeps a session with another device running while it is remoted. */
public final class ViewSessionService extends OngoingService {
    public ViewSessionService() {
        super(4, "remotingNow");
    }
}
