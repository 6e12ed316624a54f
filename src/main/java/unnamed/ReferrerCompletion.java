package unnamed;

public abstract class ReferrerCompletion {
    /** Answers the referrer lookup once, with the referrer or null, and ends the connection to the store. */
    public static void complete(CompletionGuard guard, ResultCallback callback, ReferrerClient client, String referrer) {
        if (guard.claim()) {
            client.endConnection();
            callback.accept(referrer);
        }
    }
}
