package androidx.camera.camera2.compat.quirk;

/** Stand-in for the camera library's quirk of devices that list output sizes they can't give. */
public final class ExcludedSupportedSizesQuirk {
}
