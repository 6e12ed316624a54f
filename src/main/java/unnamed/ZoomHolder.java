package unnamed;

/** Gives zoom requests the analyzer whose bound camera they reach. */
public final class ZoomHolder {
    public final BarcodeAnalyzer analyzer;

    public ZoomHolder(BarcodeAnalyzer analyzer) {
        this.analyzer = analyzer;
    }
}
