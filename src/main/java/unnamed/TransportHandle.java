package unnamed;

/** The handle of an open transport. */
public interface TransportHandle {
}
