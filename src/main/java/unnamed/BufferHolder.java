package unnamed;

public abstract class BufferHolder {
    /**
     * One pool per class load, shared by every user of BUFFER.
     */
    public static final BufferPool BUFFER = new BufferPool(5);

    static {
        // loads LoadingMode together with this class
        LoadingMode loading = LoadingMode.DEFAULT;
    }
}
