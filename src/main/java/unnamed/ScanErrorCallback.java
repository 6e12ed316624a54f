package unnamed;

/** Hears why a frame could not be scanned. */
public interface ScanErrorCallback {
    void report(String message);
}
