package unnamed

/** The model that each FindBackLoginPwdPresenter creates for itself; it holds no calls yet. */
class FindBackLoginPwdModel
