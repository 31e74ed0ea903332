package unnamed

/**
 * Bus event: home app cells changed (a red dot was cleared), so the lists holding them rebind.
 * The all-apps grids post it with TYPE_ALL_APPS (10002); the default type resets the home cells'
 * red dots.
 */
class HomeRefreshEvent @JvmOverloads constructor(val type: Int = TYPE_REST_RED_MASK) {

    fun isAllApps(): Boolean = type == TYPE_ALL_APPS

    val isRestRedMask: Boolean
        get() = type == TYPE_REST_RED_MASK

    companion object {
        const val TYPE_REST_RED_MASK = 10001
        const val TYPE_ALL_APPS = 10002
    }
}
