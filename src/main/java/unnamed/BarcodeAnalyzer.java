package unnamed;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.concurrent.atomic.AtomicBoolean;

/** The state of barcode scanning: its scanner, the camera, and where barcodes and errors go. */
public final class BarcodeAnalyzer {
    public final CaptureMode captureMode;
    public final ScanErrorCallback errorCallback;
    /** Hears the list of barcode texts found in each scanned frame. */
    public final Callback listener;
    public final long delayMillis;
    public final boolean useBitmap;
    public ImageConverter converter = new ImageConverter();
    public BarcodeScanner scanner;
    public BoundCamera camera;
    /** Set while a NORMAL-mode frame is analysed and its pause has not ended. */
    public volatile boolean analyzing;

    public BarcodeAnalyzer(CaptureMode captureMode, long delayMillis, boolean useBitmap, BarcodeScanner scanner,
            Callback listener, ScanErrorCallback errorCallback) {
        this.captureMode = captureMode;
        this.delayMillis = delayMillis;
        this.useBitmap = useBitmap;
        this.scanner = scanner;
        this.listener = listener;
        this.errorCallback = errorCallback;
    }

    /** Closes the frame once, whichever path gets here first, and recycles the bitmap copy if one was made. */
    public static void closeImage(AtomicBoolean closed, ScanState state, AnalysisImage frame) {
        if (closed.compareAndSet(false, true)) {
            if (state.value instanceof Bitmap) {
                ((Bitmap) state.value).recycle();
            }
            frame.close();
        }
    }
}
