/*
 * Looks up services by class and reports whether Rx is supported.
 */
package unnamed;

public interface ServiceProvider {

    Object getService(Class clazz);

    boolean supportRx();
}
