package app.duder;

/** Keeps the screen capture running; started with the capture answer in its extras. */
public final class CaptureService extends OngoingService {
    public static final String EXTRA_RESULT_CODE = "resultCode";
    public static final String EXTRA_DATA = "data";

    public CaptureService() {
        super(1, "sharingNow");
    }
}
