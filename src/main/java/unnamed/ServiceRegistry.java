/*
 * Looks up services by class and reports whether a class has a registration.
 */
package unnamed;

public interface ServiceRegistry {

  Service resolve(Class type);

  boolean isRegistered(Class type);
}
