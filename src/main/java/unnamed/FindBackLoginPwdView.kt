package unnamed

/** The page that FindBackLoginPwdPresenter is bound to. */
interface FindBackLoginPwdView : BaseView
