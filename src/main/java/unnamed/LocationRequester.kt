package unnamed

/** A page that asks the user for location (permission dialog, then a location request). */
interface LocationRequester {
    fun requestLocationInfo()
}
