package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

/** The state callbacks that a camera's events go to, in order. */
public final class CallbackHolder {
    public final List<CameraDevice.StateCallback> callbacks = new ArrayList<>();
}
