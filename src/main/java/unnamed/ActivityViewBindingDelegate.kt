package unnamed

/**
 * The binding delegate that activities use, under the name that their files import.
 */
typealias ActivityViewBindingDelegate<R, V> = ViewBindingProperty<R, V>
