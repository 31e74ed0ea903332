/*
 * Pairs a reflected Method with its arguments; toString prints, for example, "a.B.run() [1, x]".
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
    public final Method method;
    public final List<?> args;

    /**
     * 方法调用
     *
     * @param method 方法
     * @param args   参数
     */
    public MethodInvocation(final Method method, final List<?> args) {
        this.method = method;
        // unmodifiableList wraps rather than copies, so later changes to the caller's list still
        // show through; a null list throws NullPointerException.
        this.args = Collections.unmodifiableList(args);
    }

    /**
     * 获取方法
     *
     * @return Java 方法对象
     */
    public Method getMethod() {
        return method;
    }

    @Override
    public String toString() {
        return String.format("%s.%s() %s",
                method.getDeclaringClass().getName(),
                method.getName(),
                this.args);
    }
}
