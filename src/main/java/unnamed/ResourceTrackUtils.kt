package unnamed

/** Tracking of clicks on home floor resources, under the name some floors call it by: [TrackUtils]. */
object ResourceTrackUtils {

    /** A floor's "查看全部" (view all) link was tapped: [TrackUtils.trackViewAllClick] for that floor. */
    @JvmStatic
    fun trackViewAllClick(trackHelper: TrackEventListener?, title: String?) {
        trackHelper?.let { TrackUtils.trackViewAllClick(it, title ?: "") }
    }
}
