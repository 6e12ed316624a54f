package unnamed;

public interface ZoomControl extends CameraControlHandle {
    void setZoomRatio(float ratio);
}
