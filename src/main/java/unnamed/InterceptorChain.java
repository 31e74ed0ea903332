/*
 * Builds an ordered list of interceptors, caller-supplied ones first and four built-in ones after.
 * For a view context it asks each in turn to create a processor and takes the first non-null
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器链
 */
class InterceptorChain implements ProcessorChain {
    public final List<ProcessorInterceptor> interceptors;

    public InterceptorChain(TangramHost<?> simpleTangram, TypeAdapterRegistry registry, List<ProcessorInterceptor> extraInterceptors) {
        List<ProcessorInterceptor> interceptors = new ArrayList<>();
        if (extraInterceptors != null) {
            interceptors.addAll(extraInterceptors);
        }
        // Built-ins come after the extras, so an extra interceptor that returns a processor takes
        // precedence over them. A null extras list adds nothing.
        interceptors.add(new DefaultInterceptor());
        interceptors.add(new BuiltInInterceptor());
        interceptors.add(new RegistryInterceptor(registry));
        interceptors.add(new TangramInterceptor(simpleTangram, registry));
        this.interceptors = interceptors;
    }

    @Override
    public Processor intercept(ViewContext r) {
        // Each interceptor also receives this chain. Returns null when no interceptor produces a
        // processor.
        for (ProcessorInterceptor interceptor : interceptors) {
            Processor processor = interceptor.create(r, this);
            if (processor != null) {
                return processor;
            }
        }
        return null;
    }
}
