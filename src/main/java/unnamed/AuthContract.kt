package unnamed

/**
 * 认证流程接口
 */
interface AuthContract {

    interface AuthFlowMarker

    interface AuthCallback : BaseView {

        fun onAuthCodeReceived(authCode: String)

        /**
         * Reports a failure together with the auth code it concerns.
         */
        fun onAuthError(authCode: String, errorCode: Int, msg: String)
    }

    interface AuthTokenMarker
}
