package unnamed

/**
 * One entry of a preferences file as the editor shows it: its key, the value's type name (Int,
 * Long, Float, Boolean, String, ...) and the value as text.
 */
data class SpEntry(val key: String, val type: String?, val value: String)
