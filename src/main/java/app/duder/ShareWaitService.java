package app.duder;

/** Keeps the app reachable while it waits for someone to ask to join this device. */
public final class ShareWaitService extends OngoingService {
    public ShareWaitService() {
        super(2, "waitingForRequest");
    }
}
