package unnamed

/**
 * The verification host (DispatchVerifyActivity) as its verify-type pages see it: the user asks for
 * another verification type than the one shown ([currType]).
 */
interface VerifyResultListener {
    fun onSwitchVerifyType(currType: Int)
}

/** The e-mail and fingerprint pages' name for [VerifyResultListener]. */
typealias VerifyListener = VerifyResultListener

/** The SMS pages' name for [VerifyResultListener]. */
typealias OtherVerifyTypeListener = VerifyResultListener

/** The pay-password page's name for [VerifyResultListener]. */
typealias OnSwitchVerifyTypeListener = VerifyResultListener
