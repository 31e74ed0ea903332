/*
 * Looks up an object by name, given its type as a string or a Class.
 */
package unnamed;

public interface ParamResolver {
    Object resolve(String type, String name);

    Object resolve(String name, Class type);
}
