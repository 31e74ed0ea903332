/*
 * Callback interface for text entered, text cleared, and text at a position.
 */
package unnamed

interface TextInputListener {

    fun onTextEntered(inputText: String)

    fun onTextCleared(inputText: String)

    fun onTextPositioned(inputText: String, position: Int)
}
