package unnamed

/** A page whose background colour a child page sets, as a colour string such as "#F7F7F7". */
interface PageBackgroundSetter {
    fun setPageBgColor(color: String)
}
