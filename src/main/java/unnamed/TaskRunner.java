package unnamed;

/** A delayed step of the analyzer; kind 16 ends the NORMAL-mode pause so that the next frame is taken. */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final BarcodeAnalyzer analyzer;

    public TaskRunner(int kind, BarcodeAnalyzer analyzer) {
        this.kind = kind;
        this.analyzer = analyzer;
    }

    @Override
    public void run() {
        analyzer.analyzing = false;
    }
}
