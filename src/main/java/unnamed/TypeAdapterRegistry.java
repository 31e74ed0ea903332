/*
 * Looks up the TypeAdapter2 registered for a class.
 */
package unnamed;

public interface TypeAdapterRegistry {
    TypeAdapter2 get(Class<?> clazz);
}
