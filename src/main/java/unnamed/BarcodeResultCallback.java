package unnamed;

import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

/** Hands the barcodes found in a frame to the analyzer's listener, then closes the frame. */
public final class BarcodeResultCallback {
    public final BarcodeAnalyzer analyzer;
    public final AnalysisImage frame;
    public final InputImage inputImage;
    public final AtomicBoolean closed;
    public final ScanState state;

    public BarcodeResultCallback(BarcodeAnalyzer analyzer, AnalysisImage frame, InputImage inputImage,
            AtomicBoolean closed, ScanState state) {
        this.analyzer = analyzer;
        this.frame = frame;
        this.inputImage = inputImage;
        this.closed = closed;
        this.state = state;
    }

    public void accept(Object barcodes) {
        try {
            analyzer.listener.invoke(barcodes);
        } finally {
            BarcodeAnalyzer.closeImage(closed, state, frame);
        }
    }
}
