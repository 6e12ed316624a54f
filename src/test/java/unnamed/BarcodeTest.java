/*
 * Builds 200×200 single-plane grey frames that either show a QR code of "duder:join:42" or are
 * blank, wraps them as AnalysisImage, and feeds them through CallbackRouter into BarcodeAnalyzer.
 * Scan results collect in found, error messages in errors, and each frame's close adds to closes.
 * The tests cover both conversion paths, NORMAL mode's pause between accepted frames, error
 * reporting, and passing a zoom ratio to the camera's ZoomControl.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CaptureMode.CONTINUOUS;
import static unnamed.CaptureMode.NORMAL;

import android.media.Image;
import android.os.Looper;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {
    static final int SIZE = 200;
    /**
     * Shared between the analyzer callbacks and the assertions; tests that loop clear found and
     * closes between passes.
     */
    final List<Object> found = new ArrayList<>();
    final List<String> errors = new ArrayList<>();
    int closes;

    BarcodeAnalyzer analyzer(CaptureMode mode, boolean asBitmap) {
        // The 100 is the pause in milliseconds after an accepted frame in NORMAL mode: a frame 99
        // ms later is dropped, and one 100 ms later is scanned.
        return new BarcodeAnalyzer(mode, 100, asBitmap, new BarcodeScanner(), found::add, errors::add);
    }

    /** A grey frame that shows the QR code of "duder:join:42", or is blank. */
    AnalysisImage frame(boolean withCode) throws Exception {
        BitMatrix code = new QRCodeWriter().encode("duder:join:42", BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] luminance = new byte[SIZE * SIZE];
        for (int i = 0; i < luminance.length; i++) {
            // Pixel i sits at column i % SIZE and row i / SIZE, so pixel 201 is column 1, row 1.
            // Dark modules become 0 and everything else 255, so a blank frame is all 255.
            luminance[i] = (byte) (withCode && code.get(i % SIZE, i / SIZE) ? 0 : 255);
        }
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return SIZE; }
            public int getPixelStride() { return 1; }
            // Row stride equals the width and pixel stride is 1, so the buffer is one tightly
            // packed luminance plane.
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        Image image = new Image() {
            public int getFormat() { return 35; }
            public int getWidth() { return SIZE; }
            public int getHeight() { return SIZE; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            public void close() {}
        };
        return new AnalysisImage(new ImageProxy() {
            public Image getImage() { return image; }
            public ImageInfo getImageInfo() { return () -> 0; }
            // Counting closes on the proxy lets each test check that every frame handed in is
            // closed exactly once, whether it was scanned or dropped.
            public void close() { closes++; }
        });
    }

    @Test
    public void scanHandsBarcodesToListenerAndClosesOnce() throws Exception {
        // Both asBitmap settings must give the same results.
        for (boolean asBitmap : new boolean[]{false, true}) {
            found.clear();
            closes = 0;
            // Two CallbackRouter layers wrap the analyzer. The code frame yields a one-item list
            // with its text, the blank frame an empty list, and each frame closes once.
            CallbackRouter router = new CallbackRouter(5, new CallbackRouter(0, analyzer(CONTINUOUS, asBitmap)));
            router.analyzeImage(frame(true));
            router.analyzeImage(frame(false));
            assertEquals(List.of(List.of("duder:join:42"), List.of()), found);
            assertEquals(2, closes);
        }
    }

    @Test
    public void normalModeDropsFramesUntilPauseEnds() throws Exception {
        CallbackRouter router = new CallbackRouter(0, analyzer(NORMAL, false));
        router.analyzeImage(frame(true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        // Only 99 ms have passed, so this frame is dropped but still closed.
        router.analyzeImage(frame(true));
        assertEquals(1, found.size());
        assertEquals(2, closes);
        // The 1 ms more brings the pause to 100 ms, and the next frame is scanned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        router.analyzeImage(frame(true));
        assertEquals(2, found.size());
    }

    @Test
    public void failuresReachErrorCallback() throws Exception {
        BarcodeAnalyzer analyzer = analyzer(CONTINUOUS, false);
        CallbackRouter router = new CallbackRouter(0, analyzer);
        // A converter that throws sends its message "bad" to the error callback and nothing to
        // found.
        analyzer.converter = new ImageConverter() {
            public InputImage convert(Image image, int rotationDegrees) { throw new IllegalStateException("bad"); }
        };
        router.analyzeImage(frame(true));
        analyzer.converter = new ImageConverter();
        // Completing the scanner's router with null leaves it closed, so the next frame reports
        // "The scanner is closed".
        new CallbackRouter(0, analyzer.scanner).onComplete(null);
        router.analyzeImage(frame(true));
        // onFailure delivers the throwable's toString, here "java.lang.RuntimeException".
        new CallbackRouter(0, (ScanErrorCallback) errors::add).onFailure(new RuntimeException());
        // With no scanner the frame adds no error, yet it is still closed, which makes three
        // closes for the three analyzed frames.
        analyzer.scanner = null;
        router.analyzeImage(frame(true));
        assertEquals(List.of("bad", "The scanner is closed", "java.lang.RuntimeException"), errors);
        assertEquals(3, closes);
        assertTrue(found.isEmpty());
    }

    @Test
    public void setZoomReachesCameraControl() {
        BarcodeAnalyzer analyzer = analyzer(NORMAL, false);
        // setZoom returns true and passes the ratio to ZoomControl while a camera is set, and
        // returns false once the camera is null.
        CallbackRouter router = new CallbackRouter(0, new ZoomHolder(analyzer));
        float[] zoom = {0};
        analyzer.camera = () -> (ZoomControl) ratio -> zoom[0] = ratio;
        assertTrue(router.setZoom(2f));
        assertEquals(2f, zoom[0], 0);
        analyzer.camera = null;
        assertFalse(router.setZoom(2f));
    }
}
