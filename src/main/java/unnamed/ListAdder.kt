/*
 * A function object that appends every String it is invoked with to the target list.
 */
package unnamed

private class ListAdder(private val target: ArrayList<String>) : (String) -> Unit {
    fun addItem(it: String) {
        target.add(it)
    }

    override fun invoke(it: String) {
        addItem(it)
    }
}
