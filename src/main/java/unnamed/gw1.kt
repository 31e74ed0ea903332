package unnamed

/**
 * The binding delegate that fragments use, under the name that their files import.
 */
typealias gw1<F, V> = FragmentViewBindingProperty<F, V>
