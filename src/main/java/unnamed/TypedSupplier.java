/*
 * Reports a Class through getType and supplies an untyped object through get.
 */
package unnamed;

/**
 * 封装了创建类型化接口技术的Factory
 *
 */
public interface TypedSupplier<T> {

    Class getType();
    Object get();
}
