/*
 * Weak reference that keeps the referent's creation-time hash code, 0 for null, even after
 * clearing.
 */
package unnamed

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class HashedWeakReference<T>(
    ref: T?,
    queue: ReferenceQueue<T>?,
) : WeakReference<T>(ref, queue) {

    val hash = ref?.hashCode() ?: 0
}
