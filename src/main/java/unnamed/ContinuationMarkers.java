package unnamed;

public abstract class ContinuationMarkers {
    /** A reusable slot whose continuation is in use. */
    public static final Marker claimed = new Marker("REUSABLE_CLAIMED");
}
