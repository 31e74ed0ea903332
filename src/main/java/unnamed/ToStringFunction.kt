/*
 * Singleton function that converts any CharSequence to a String through toString.
 */
package unnamed

private object ToStringFunction : (CharSequence) -> String {
    override fun invoke(it: CharSequence): String = it.toString()
}
