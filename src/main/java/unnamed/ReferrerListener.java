package unnamed;

/** Hears the outcome of the connection to the store and answers the lookup once. */
public final class ReferrerListener {
    public final ReferrerClient client;
    public final CompletionGuard guard;
    public final ResultCallback callback;
    public final int kind;

    public ReferrerListener(ReferrerClient client, CompletionGuard guard, ResultCallback callback, int kind) {
        this.client = client;
        this.guard = guard;
        this.callback = callback;
        this.kind = kind;
    }

    /** Connected: the referrer that the service returns, or null when it can't be read; not connected: null. */
    public void onSetupFinished(boolean connected) {
        String referrer = null;
        try {
            referrer = connected ? client.getInstallReferrer() : null;
        } catch (Exception e) {
            Logger.warn("Install referrer unavailable: " + e);
        }
        ReferrerCompletion.complete(guard, callback, client, referrer);
    }
}
