package unnamed

/**
 * The verification host (DispatchVerifyActivity) as its verify-type pages see it: a page hands over
 * what the user entered (SMS or e-mail code, MD5 of the pay password, fingerprint label) to be
 * checked against the session.
 */
interface VerifyCodeListener {
    fun onVerifyCodeSubmit(verifyCode: String)
}

/** The e-mail and fingerprint pages' name for [VerifyCodeListener]. */
typealias InputListener = VerifyCodeListener

/** The pay-password page's name for [VerifyCodeListener]. */
typealias OnPasswordSubmitListener = VerifyCodeListener
