package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's zoom suggestion options: the callback that the scanner asks to zoom through. */
public final class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
