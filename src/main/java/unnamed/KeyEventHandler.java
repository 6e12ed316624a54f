package unnamed;

/** Waits for the engine to say whether it handled a key event, and hands the answer on. */
public final class KeyEventHandler {
    public final Callback onAnswer;

    public KeyEventHandler(Callback onAnswer) {
        this.onAnswer = onAnswer;
    }

    public void complete(boolean handled) {
        onAnswer.invoke(handled);
    }
}
