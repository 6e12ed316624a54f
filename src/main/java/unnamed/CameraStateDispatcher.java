/*
 * Forwards each camera2 device state event to every callback in the holder's callbacks collection,
 * in iteration order and on the thread that delivers the event. The holder field must be set
 * before the camera reports any state.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraStateDispatcher extends CameraDevice.StateCallback {
  public CallbackHolder holder;

    @Override
    public final void onClosed(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : holder.callbacks) {
            callback.onClosed(camera);
        }
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : holder.callbacks) {
            callback.onDisconnected(camera);
        }
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        for (CameraDevice.StateCallback callback : holder.callbacks) {
            callback.onError(camera, error);
        }
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : holder.callbacks) {
            callback.onOpened(camera);
        }
    }
}
