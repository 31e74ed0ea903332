package unnamed

/**
 * The same lazily cached view-binding delegate as [ViewBindingProperty], under the name some pages
 * build it by: `by ViewBindingProperty2 { activity: BaseActivity -> XxxBinding.bind(...) }`.
 */
typealias ViewBindingProperty2<R, V> = ViewBindingProperty<R, V>
