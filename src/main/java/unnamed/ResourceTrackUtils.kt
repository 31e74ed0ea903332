package unnamed

/** Tracking of clicks on home floor resources. */
object ResourceTrackUtils {

    /** A floor's "查看全部" (view all) link was tapped; reported as "<floor title>-查看全部". */
    @JvmStatic
    fun trackViewAllClick(trackHelper: TrackEventListener?, title: String?) {
        trackHelper?.onButtonClick("${title ?: ""}-查看全部")
    }
}
