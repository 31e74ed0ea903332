package unnamed

/**
 * 标注需要显式选择加入（opt-in）才能使用的 Api
 */
@MustBeDocumented
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalOptInMarker
