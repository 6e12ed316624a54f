package unnamed;

/** Hears changes to a list and reports them to listener: a range's count, or null for one item. */
public abstract class ChangeCallback {
    public Callback listener;

    public abstract void notifyRange(int start, int count);

    public abstract void notifyItem(int position);
}
