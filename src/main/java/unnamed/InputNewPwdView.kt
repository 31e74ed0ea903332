package unnamed

/** The page that InputNewPwdContractPresenter is bound to. */
interface InputNewPwdView : BaseView
