package unnamed

/**
 * What FindBackLoginPwdPresenter (finding back the login password) offers its page; it adds no
 * request of its own yet.
 */
interface FindBackLoginPwdContract
