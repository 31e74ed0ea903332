package unnamed

/**
 * The delete key was pressed in an empty search box.
 */
fun interface DeleteActionListener {
    fun onDeleteAction()
}
