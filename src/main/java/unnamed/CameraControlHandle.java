package unnamed;

/** The controls of a bound camera; ZoomControl is the one that scanning uses. */
public interface CameraControlHandle {
}
