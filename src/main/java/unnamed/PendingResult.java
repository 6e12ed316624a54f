package unnamed;

/** Work whose result can be read once it has ended. */
public interface PendingResult {
    Object getResult();
}
