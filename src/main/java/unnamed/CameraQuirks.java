/*
 * The constructor fetches both size quirks once, by class, from QuirkRegistry.instance(), and
 * keeps them beside the config. All three fields are final, so an instance keeps the quirks it
 * found when it was built.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;

/**
 * Holds a camera config together with the device's supported-size quirks.
 */
public final class CameraQuirks {

    public final CameraConfig config;
    public final ExcludedSupportedSizesQuirk excludedSizesQuirk;
    public final ExtraSupportedOutputSizeQuirk extraSizeQuirk;

    public CameraQuirks(CameraConfig config) {
        this.config = config;
        this.excludedSizesQuirk = QuirkRegistry.instance().find(
                ExcludedSupportedSizesQuirk.class);
        this.extraSizeQuirk = QuirkRegistry.instance().find(
                ExtraSupportedOutputSizeQuirk.class);
    }
}
