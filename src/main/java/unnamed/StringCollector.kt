/*
 * Callable that appends each received string to the list passed in.
 */
package unnamed

internal class StringCollector(private val list: ArrayList<String>) : Function1<String, Unit> {
    fun append(value: String) {
        list.add(value)
    }

    override fun invoke(value:String){
        return append(value)
    }
}
