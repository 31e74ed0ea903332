/*
 * Exposes a BufferedReader's lines as a lazy Sequence, imported under the alias Flow, reading one
 * line ahead only when hasNext is asked. Every iterator shares the reader, so a second pass
 * continues from where the reader stands.
 */
package unnamed


import kotlin.sequences.Sequence as Flow
import java.io.BufferedReader

private class LineSequence(private val reader: BufferedReader) : Flow<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextLine: String? = null
        private var eof: Boolean = false

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val answer = nextLine
            // Clearing the buffered line makes the next hasNext read a fresh line.
            nextLine = null
            return answer!!
        }

        override fun hasNext(): Boolean {
            if (nextLine == null && !eof) {
                nextLine = reader.readLine()
                // Once readLine returns null, eof stops any further reads.
                if (nextLine == null) eof = true
            }
            return nextLine != null
        }
    }
}
