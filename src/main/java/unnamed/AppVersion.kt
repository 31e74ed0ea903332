package unnamed

object AppVersion {
    // Returns "0.0" while no version name is set
    var versionName:String?=null
        get() {
            // Null and empty both read as "0.0". Setting stores the value as given.
            if (field.isNullOrEmpty()) return "0.0"
            return field!!
        }
}
