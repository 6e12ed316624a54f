package androidx.camera.camera2.compat.quirk;

/** Stand-in for the camera library's quirk of devices that give output sizes they don't list. */
public final class ExtraSupportedOutputSizeQuirk {
}
