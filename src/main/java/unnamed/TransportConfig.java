package unnamed;

/** The settings of a transport. */
public interface TransportConfig {
}
