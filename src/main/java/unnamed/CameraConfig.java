package unnamed;

/** A camera configuration of three optional parts. */
public final class CameraConfig {
    public final Object first;
    public final Object second;
    public final Object third;

    public CameraConfig(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
