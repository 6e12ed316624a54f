package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CaptureMode.*;

import android.media.Image;
import android.os.Looper;
import com.google.mlkit.vision.barcode.BarcodeScanner;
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
    static final int W = 200;
    final List<Object> found = new ArrayList<>();
    final List<String> errs = new ArrayList<>();
    int closes;

    BarcodeAnalyzer analyzer(CaptureMode m, boolean bmp) {
        return new BarcodeAnalyzer(m, 100, bmp, new BarcodeScanner(), found::add, errs::add);
    }

    AnalysisImage frame(boolean qr) throws Exception {
        BitMatrix m = new QRCodeWriter().encode("duder:join:42", BarcodeFormat.QR_CODE, W, W);
        byte[] y = new byte[W * W];
        for (int i = 0; i < y.length; i++) y[i] = (byte) (qr && m.get(i % W, i / W) ? 0 : 255);
        Image.Plane p = new Image.Plane() {
            public int getRowStride() { return W; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(y); }
        };
        Image img = new Image() {
            public int getFormat() { return 35; }
            public int getWidth() { return W; }
            public int getHeight() { return W; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[] {p}; }
            public void close() {}
        };
        return new AnalysisImage(new ImageProxy() {
            public Image getImage() { return img; }
            public ImageInfo getImageInfo() { return () -> 0; }
            public void close() { closes++; }
        });
    }

    @Test
    public void scanHandsBarcodesToListenerAndClosesOnce() throws Exception {
        for (boolean bmp : new boolean[] {false, true}) {
            found.clear();
            closes = 0;
            CallbackRouter r = new CallbackRouter(5, new CallbackRouter(0, analyzer(CONTINUOUS, bmp)));
            r.analyzeImage(frame(true));
            r.analyzeImage(frame(false));
            assertEquals(List.of(List.of("duder:join:42"), List.of()), found);
            assertEquals(2, closes);
        }
    }

    @Test
    public void normalModeDropsFramesUntilPauseEnds() throws Exception {
        CallbackRouter r = new CallbackRouter(0, analyzer(NORMAL, false));
        r.analyzeImage(frame(true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        r.analyzeImage(frame(true));
        assertEquals(1, found.size());
        assertEquals(2, closes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        r.analyzeImage(frame(true));
        assertEquals(2, found.size());
    }

    @Test
    public void failuresReachErrorCallback() throws Exception {
        BarcodeAnalyzer a = analyzer(CONTINUOUS, false);
        CallbackRouter r = new CallbackRouter(0, a);
        a.converter = new ImageConverter() {
            public Object convert(Image i, int d) { throw new IllegalStateException("bad"); }
        };
        r.analyzeImage(frame(true));
        a.converter = new ImageConverter();
        new CallbackRouter(0, a.scanner).onComplete(null);
        r.analyzeImage(frame(true));
        new CallbackRouter(0, (ScanErrorCallback) errs::add).onFailure(new RuntimeException());
        a.scanner = null;
        r.analyzeImage(frame(true));
        assertEquals(List.of("bad", "The scanner is closed", "java.lang.RuntimeException"), errs);
        assertEquals(3, closes);
        assertTrue(found.isEmpty());
    }

    @Test
    public void setZoomReachesCameraControl() {
        BarcodeAnalyzer a = analyzer(NORMAL, false);
        CallbackRouter r = new CallbackRouter(0, new ZoomHolder(a));
        float[] z = {0};
        a.camera = () -> (ZoomControl) f -> z[0] = f;
        assertTrue(r.setZoom(2f));
        assertEquals(2f, z[0], 0);
        a.camera = null;
        assertFalse(r.setZoom(2f));
    }
}
