/*
 * Prepends the prefix to non-blank input. Blank input becomes the prefix only when it is shorter
 * than the prefix; otherwise it is returned unchanged.
 */
package unnamed

class PrefixAppender(private val prefix: String) : UnaryFunction<String, String> {
    override fun invoke(it: String): String {
        return if (it.isBlank()) {
            if (it.length < prefix.length) prefix else it
        } else {
            prefix + it
        }
    }
}
