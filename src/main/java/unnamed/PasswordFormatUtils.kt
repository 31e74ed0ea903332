/*
 * One precompiled regex, with lookaheads for a letter and a digit, checks the whole string; null
 * fails before matching.
 */
package unnamed

/**
 * 登录密码格式：8 到 20 位，至少包含字母和数字，不含空白字符。
 */
object PasswordFormatUtils {

    private val PASSWORD = Regex("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$")

    @JvmStatic
    fun isValidPassword(password: String?): Boolean {
        return password != null && PASSWORD.matches(password)
    }
}
