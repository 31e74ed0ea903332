package unnamed

/**
 * The binding delegate that activities use, under the name that their files import.
 */
typealias ViewBindingProperty2<R, V> = ViewBindingProperty<R, V>
