package unnamed

/** The model that each InputNewPwdContractPresenter creates for itself; it holds no calls yet. */
class InputNewPwdModel
