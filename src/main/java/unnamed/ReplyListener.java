package unnamed;

/** Hears the engine's reply to a key event. */
public interface ReplyListener {
    void onKeyEventReply(Object reply);
}
