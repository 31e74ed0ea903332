/*
 * Wraps a symbol so that toString gives "x" as "<x>".
 */
package unnamed

class SymbolWrapper constructor(val symbol: String) {
    override fun toString(): String {
        return "<$symbol>"
    }
}
