/*
 * Single callback that delivers a list of Char to the implementer.
 */
package unnamed

interface WordsCallback {
    fun onCompleted(words: List<Char>)
}
