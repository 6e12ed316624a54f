package unnamed;

/** Work whose value can be read once it has completed. */
public interface Task {
    Object completedValue();
}
