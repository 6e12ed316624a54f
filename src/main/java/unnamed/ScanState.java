package unnamed;

/** What a scan keeps until its frame is closed: the bitmap copy, when one is made. */
public final class ScanState {
    public Object value;
}
