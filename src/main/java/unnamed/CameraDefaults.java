/*
 * Holds a default camera config with all three fields null, plus a settable override slot.
 */
package unnamed;

public abstract class CameraDefaults {
  public static final CameraConfig DEFAULT = new CameraConfig(null, null, null);

  public static CameraConfig override;
}
