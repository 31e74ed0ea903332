/*
 * ParseAnnotations builds a request factory for the reflected method with mk5.b. It then rejects a
 * generic return type flagged by mx6.j, or a void one, with errors from mx6.m, and returns the
 * adapter made by il2.f. Because the factory is built first, its failures surface before the
 * return type checks. Subclasses implement invoke.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/** Adapts an invocation of an interface method. */
abstract class ServiceMethod<T> {

  public ServiceMethod() {}

  public static ServiceMethod parseAnnotations(sl5 retrofit, Method method) {
    mk5 requestFactory = mk5.b(retrofit, method);

    Type returnType = method.getGenericReturnType();
    if (mx6.j(returnType)) {
      throw mx6.m(
          method,
          "Method return type must not include a type variable or wildcard: %s",
          returnType);
    }
    if (returnType == void.class) {
      throw mx6.m(method, "Service methods cannot return void.");
    }
    return il2.f(retrofit, method, requestFactory);
  }

  public abstract Object invoke(Object[] args);
}
