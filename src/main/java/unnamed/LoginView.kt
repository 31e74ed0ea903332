package unnamed

/**
 * The login page as LoginPresenter sees it: shows the administrator's entry (title and link) when
 * the server has one.
 */
interface LoginView {
    fun showAdminAdvEntry(title: String, linkUrl: String)
}
