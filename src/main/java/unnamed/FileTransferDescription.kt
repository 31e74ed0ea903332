/*
 * Formats a transfer as text: the source, then " -> target" if given, then ": message" if given.
 * Example: a -> b: exists.
 */
package unnamed

import java.io.File

fun describe(from: File, to: File? = null, message: String? = null): String =
    buildDescription(from, to, message)

fun buildDescription(from: File, to: File? = null, message: String? = null): String =
        StringBuilder().apply {
            append(from)
            if (to != null)
                append(" -> $to")
            if (message != null)
                append(": $message")
        }.toString()
