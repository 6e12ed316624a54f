package unnamed;

/** A service that a ServiceRegistry resolves by its class. */
public interface Service {
}
