/*
 * Page contract with one call that clears the login error it shows.
 */
package unnamed

/**
 * 能显示登录错误的页面：错误处理完（例如确认了错误对话框）后收起错误提示
 */
interface LoginErrorView {
    fun dismissErrorView()
}
