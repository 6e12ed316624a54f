package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

/** Turns camera frames into images for the scanner: the luminance plane as a grey bitmap. */
public class ImageConverter {
    public static Bitmap toBitmap(AnalysisImage frame) {
        return toBitmap(frame.source.getImage());
    }

    static Bitmap toBitmap(Image image) {
        Image.Plane luminance = image.getPlanes()[0];
        ByteBuffer buffer = luminance.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int grey = buffer.get(y * luminance.getRowStride() + x * luminance.getPixelStride()) & 0xff;
                pixels[y * width + x] = 0xff000000 | grey << 16 | grey << 8 | grey;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The media image as a scanner input, turned by the rotation. */
    public InputImage convert(Image image, int rotationDegrees) {
        return InputImage.fromBitmap(toBitmap(image), rotationDegrees);
    }
}
