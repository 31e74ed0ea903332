/*
 * Implements a singleton function reference to IterableSource.iterator, carrying its name and JVM
 * signature and forwarding each call directly.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A function reference to [IterableSource.iterator].
 */
internal object IterableIteratorFunction : FunctionReferenceImpl(
    1, IterableSource::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0
), (IterableSource<Any?>) -> Iterator<Any?> {

    override fun invoke(source: IterableSource<Any?>): Iterator<Any?> {
        return source.iterator()
    }
}
