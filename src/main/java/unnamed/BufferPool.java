package unnamed;

/** A pool of buffers, at most size of them. */
public final class BufferPool {
    public final int size;

    public BufferPool(int size) {
        this.size = size;
    }
}
