package unnamed

/**
 * Tap on the "organisation" row at the top of the contacts home list.
 */
fun interface GroupViewClickListener {
    fun onGroupViewClick()
}
