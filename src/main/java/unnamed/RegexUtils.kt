/*
 * Checks whether text is shaped like an email address; null never matches.
 */
package unnamed

/**
 * 常用格式校验
 */
object RegexUtils {

    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    @JvmStatic
    fun isEmail(input: CharSequence?): Boolean {
        return input != null && EMAIL.matches(input)
    }
}
