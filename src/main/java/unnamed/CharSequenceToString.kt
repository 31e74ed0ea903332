/*
 * A singleton function object that converts any CharSequence to a String with its own toString,
 * usable wherever a (CharSequence) -> String is expected.
 */
package unnamed

object CharSequenceToString : ((CharSequence) -> String) {
    override fun invoke(p1: CharSequence): String {
        return p1.toString()
    }
}
