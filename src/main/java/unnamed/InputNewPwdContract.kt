package unnamed

/**
 * What InputNewPwdContractPresenter (entering a new password) offers its page; it adds no request
 * of its own yet.
 */
interface InputNewPwdContract
