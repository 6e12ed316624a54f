package unnamed;

/** Collects the frames taken with settled focus, exposure and white balance. */
public final class ConvergedImageCollector {
    public final ImageQueue queue;

    public ConvergedImageCollector(ImageQueue queue) {
        this.queue = queue;
    }
}
