/*
 * Adds two display hooks to TextInputListener, and both do nothing unless an implementer overrides
 * them.
 */
package unnamed

interface MessageSink : TextInputListener {
    fun show(text: String) {}
    fun showWithDuration(text:String,duration:Int){}
}
