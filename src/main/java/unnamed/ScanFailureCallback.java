/*
 * Handles a failed scan of one frame: it first closes the frame through BarcodeAnalyzer.closeImage
 * with the shared closed flag and scan state, then hands the exception to the analyzer's error
 * callback through a CallbackRouter of kind 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A failed scan: the frame is closed and the error reported. */
public final class ScanFailureCallback implements OnFailureListener {
    public final BarcodeAnalyzer analyzer;
    public final AtomicBoolean closed;
    public final ScanState state;
    public final AnalysisImage frame;

    public ScanFailureCallback(BarcodeAnalyzer analyzer, AtomicBoolean closed, ScanState state, AnalysisImage frame) {
        this.analyzer = analyzer;
        this.closed = closed;
        this.state = state;
        this.frame = frame;
    }

    @Override
    public void onFailure(Exception e) {
        BarcodeAnalyzer.closeImage(closed, state, frame);
        new CallbackRouter(0, analyzer.errorCallback).onFailure(e);
    }
}
