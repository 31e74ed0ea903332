/*
 * A lookup by ASCII code: hex digits of either case give 0–15, all other codes give -1.
 */
package unnamed

@JvmField
val digitValues: IntArray = IntArray(128) { -1 }.also { values ->
    for (index in "0123456789abcdef".indices) {
        values["0123456789abcdef"[index].code] = index
    }
    for (index in "0123456789ABCDEF".indices) {
        values["0123456789ABCDEF"[index].code] = index
    }
}
