/*
 * Type adapter for one TypeDescriptor that forwards read and write to a ResolvingValueAdapter. The
 * delegate is built lazily from the stored config, excluder, resolver and shared cache. The
 * constructor only stores references, so the delegate is not built until the first read or write.
 */
package unnamed;

import java.util.concurrent.ConcurrentMap;

class DelegatingTypeAdapter<T> extends TypedValueAdapter<T> {

    public final AdapterConfig constructorConstructor;

    /** The data type of the adapted object */
    public final TypeDescriptor<T> typeToken;

    public final DiscriminatorClassResolver adapterFactory;

    /**
     * Null until the first read or write; volatile so that a delegate built on one thread is seen
     * by other threads.
     */
    public volatile ResolvingValueAdapter<T> cachedDelegate;

    public final ViewParams excluder;

    public final ConcurrentMap cache;

    public DelegatingTypeAdapter(TypeDescriptor<T> typeToken,
            AdapterConfig constructorConstructor,
            ViewParams excluder,
            DiscriminatorClassResolver adapterFactory,
            ConcurrentMap<TypeDescriptor<?>, ValueAdapter<?>> cache) {
        this.typeToken = typeToken;
        this.constructorConstructor = constructorConstructor;
        this.excluder = excluder;
        this.adapterFactory = adapterFactory;
        this.cache = cache;
    }

    @Override
    public TypeDescriptor<T> getTypeToken() {
        return typeToken;
    }

    @Override
    public Class getObjectType() {
        // 获取对象的类型
        return typeToken.getRawType();
    }

    @Override
    public T read(Reader in, Context3 context) {
        return delegate()
                .read(in, context);
    }

    @Override
    public void write(Writer2 out, T value, Config config) {
        delegate().write(out, value, config);
    }

    // Creates the delegate on first use.
    public final ValueAdapter<T> delegate() {
        // The check takes no lock, so concurrent first callers may each build a delegate, and the
        // field keeps the last one written.
        if (cachedDelegate == null) {
            this.cachedDelegate = new ResolvingValueAdapter<>(typeToken,
                    constructorConstructor,
                    excluder,
                    adapterFactory,
                    cache,
                    true);
        }
        return cachedDelegate;
    }
}
