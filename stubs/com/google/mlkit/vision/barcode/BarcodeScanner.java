package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.MultiFormatReader;

import java.util.ArrayList;
import java.util.List;

import unnamed.PendingTask;
import unnamed.TaskImpl;

/**
 * Stand-in for ML Kit's barcode scanner, which is not served here: it hands the decoding to ZXing and
 * answers the texts of the barcodes found, an empty list when there are none.
 */
public final class BarcodeScanner {
    private volatile boolean closed;

    public PendingTask process(InputImage image) {
        TaskImpl task = new TaskImpl();
        if (closed) {
            task.setException(new IllegalStateException("The scanner is closed"));
            return task;
        }
        Bitmap bitmap = image.bitmap;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        List<String> texts = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary)) {
                texts.add(result.getText());
            }
        } catch (NotFoundException e) {
            // No barcode in the image: the empty list.
        }
        task.setResult(texts);
        return task;
    }

    public void close() {
        closed = true;
    }
}
