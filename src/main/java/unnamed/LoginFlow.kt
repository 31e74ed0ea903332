/*
 * Runs one login request as an RxJava chain: it waits for the config public key, builds the API
 * call for the given login approach, and subscribes bound to the caller's lifecycle. Params are
 * mutated in place before the request: any password is hashed and flags are rewritten or removed.
 * Each result goes first to the optional LoginStateListener, then to LoginSuccessHandler or
 * LoginErrorHandler. The approachType field is shared between branches of buildLoginObservable
 * within one instance.
 */
package unnamed

import android.content.Context
import com.jalvitro.config.ConfigUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.constants.LoginApproach
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.jalvitro.utils.MD5Util
import io.reactivex.Observable

/**
 * preHandler is called through safe calls, so a null listener is skipped; the two views are passed
 * as they are to the result handlers.
 */
class LoginFlow(
    private val successHandler: LoginSuccessHandler.LoginSuccessView? = null,
    private val errorHandler: LoginErrorHandler.ErrorHandlerView? = null,
    private val preHandler: LoginStateListener? = null
) {

    fun performLogin(
        context: Context,
        params: JsonObject,
        type: LoginApproachType
    ) {
        // doOnSubscribe clears the login-finished flag at subscription, before the key arrives.
        // The request is built inside flatMap, so nothing is hashed or sent until the public key
        // emits, and each emission would issue another request.
        ConfigUtils.getInstance().publicKeyAsObservable
            .flatMap { buildLoginObservable(params, type) }
            .doOnSubscribe { LoginHelper.clearLoginFinishedFlag(context) }
            .let { subscribeLogin(context, it, type) }
    }

    private fun subscribeLogin(context: Context, observable: Observable<LoginResultEntity>, type: LoginApproachType) {
        // Any TryAccountLogin value counts as a tryout. Only its two listed values map to an event
        // key; every other type gets an empty key.
        val isTryout = (type is LoginApproach.TryAccountLogin)
        val tryoutEventKey = when (type) {
            LoginApproach.TryAccountLogin.ONE_KEY_AUTH -> "account.login.tryout_auto_succeed"
            LoginApproach.TryAccountLogin.MOBILE -> "account.login.tryout_manual_succeed"
            else -> ""
        }
        observable.compose(LifecycleTransformers.createBindToLifecycleTransformer(context))
            .subscribe(object : ResultObserver<LoginResultEntity>() {
                override fun onNext(t: LoginResultEntity) {
                    // The listener is told of success before LoginSuccessHandler processes the
                    // result entity.
                    preHandler?.onLoginSuccess()
                    LoginSuccessHandler(successHandler, type, isTryout, tryoutEventKey, LoginSuccessExtras()).handleLoginResult(context, t)
                }

                override fun onError(t: Throwable) {
                    // The network layer fails with its raw error; the checks below read an ApiException.
                    val e = if (t is ApiException) t else NetErrorMapper.toApiException(context, t)
                    // Example: code 1003200420 lies in 1003200418..1003200423 and yields true.
                    // Code 1003200425 yields true only if its cause is a BusinessException with a
                    // non-empty errorBody. Anything that is not an ApiException gives false.
                    val isBiometricLoginValid = if (e is ApiException) {
                        e.code == 1003200220 || (e.code >= 1003200418 && e.code <= 1003200423) ||
                                (e.code in 1003200430..1003200433) ||
                                (e.code != 1003200220 && e.cause is BusinessException && (e.cause as BusinessException).errorBody.length > 0)
                    } else {
                        false
                    }
                    // The listener receives the mapped exception and the flag before
                    // LoginErrorHandler runs.
                    preHandler?.onLoginFailed(e, isBiometricLoginValid)
                    LoginErrorHandler(errorHandler, type).handleThrowable(context, e)
                }

                override fun onComplete() {
                }
            })
    }

    private fun buildLoginObservable(params: JsonObject, type: LoginApproachType): Observable<LoginResultEntity> {
        // The hash is written in place, so the caller's JsonObject holds the MD5 value afterwards,
        // and building again from the same object would hash it a second time.
        if (params.has("password")) {
            params.addProperty("password", MD5Util.enc(params.get("password").asString))
        }
        return when (type) {
            is LoginApproach.NormalLogin -> {
                val loginApi: NormalLoginApi = NormalLoginService()
                when (type) {
                    LoginApproach.NormalLogin.ACCOUNT -> loginApi.accountLogin(params)
                    LoginApproach.NormalLogin.ONE_KEY_AUTH -> {
                        // Branches on the auth_channel field, which must be present in params for
                        // ONE_KEY_AUTH requests.
                        if (params.get("auth_channel").asNumber == 1) {
                            loginApi.oneKeyRegisterLogin(params)
                        } else {
                            //一键登录
                            loginApi.oneKeyLogin(params)
                        }
                    }
                    LoginApproach.NormalLogin.MOBILE -> loginApi.mobileLogin(params)
                    LoginApproach.NormalLogin.WORK_NO -> loginApi.workNoLogin(params)
                    LoginApproach.NormalLogin.ENTERPRISE_ID -> {
                        // initial_login_type is parsed into approachType and then removed so it is
                        // not sent. If the key is absent or parsing throws, approachType keeps its
                        // earlier value from this instance, which is null for a fresh instance.
                        if (params.has("initial_login_type")) {
                            try {
                                approachType = Gson().fromJson(
                                    params.get("initial_login_type"),
                                    LoginApproach.NormalLogin::class.java
                                )
                            } catch (e: Exception) {
                            }
                            params.remove("initial_login_type")
                        }
                        // Example: approachType MOBILE or ONE_KEY_AUTH sends is_verify_code_login
                        // 1; ACCOUNT, null or anything else sends 2.
                        params.addProperty(
                            "is_verify_code_login",
                            when (approachType) {
                                LoginApproach.NormalLogin.ONE_KEY_AUTH,
                                LoginApproach.NormalLogin.MOBILE -> 1
                                else -> 2
                            }
                        )
                        loginApi.enterpriseLogin(params)
                    }
                }
            }

            is LoginApproach.AccountInitialLogin -> {
                val initialLoginApi: InitialLoginApi = InitialLoginService()
                when (type) {
                    LoginApproach.AccountInitialLogin.BIND_MOBILE -> initialLoginApi.submitInitialLogin(params)//绑定手机号
                    LoginApproach.AccountInitialLogin.INITIAL_PASSWORD -> initialLoginApi.submitInitialLogin(params)
                }
            }

            is LoginApproach.AccountSecurityLogin -> {
                val securityLoginApi: SecurityLoginApi = SecurityLoginService()
                when (type) {
                    LoginApproach.AccountSecurityLogin.POLICY -> {
                        // Parses and strips initial_login_type in the same way as ENTERPRISE_ID.
                        // The stored approachType is read only by the ENTERPRISE_ID branch.
                        if (params.has("initial_login_type")) {
                            try {
                                approachType = Gson().fromJson(
                                    params.get("initial_login_type"),
                                    LoginApproach.NormalLogin::class.java
                                )
                            } catch (e: Exception) {
                            }
                            params.remove("initial_login_type")
                        }
                        securityLoginApi.policyLogin(params)
                    }

                    LoginApproach.AccountSecurityLogin.RISK_ACCOUNT -> securityLoginApi.riskAccountLogin(params)
                    LoginApproach.AccountSecurityLogin.UNUSUAL_ADDRESS -> securityLoginApi.unusualAddressLogin(params)
                }
            }

            is LoginApproach.TryAccountLogin -> {
                val tryOutApi = TryOutLoginService()
                when (type) {
                    LoginApproach.TryAccountLogin.ONE_KEY_AUTH -> {
                        // Same auth_channel precondition as the normal one-key branch; here the
                        // tryout service chooses between deleteProfile and updateProfile.
                        if (params.get("auth_channel").asNumber == 1) {
                            tryOutApi.deleteProfile(params)
                        } else {
                            //一键登录
                            tryOutApi.updateProfile(params)
                        }
                    }
                    LoginApproach.TryAccountLogin.MOBILE -> tryOutApi.queryProfile(params)
                }
            }

            else -> NormalLoginService().accountLogin(params)
        }
    }

    private var approachType: LoginApproachType? = null

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            params: JsonObject,
            type: LoginApproachType,
            successHandlerView: LoginSuccessHandler.LoginSuccessView? = null,
            errorHandlerView: LoginErrorHandler.ErrorHandlerView? = null,
            preHandler: LoginStateListener? = null
        ) {
            // Each call builds a new LoginFlow, so approachType starts null and no state carries
            // over between logins started here.
            LoginFlow(successHandlerView, errorHandlerView, preHandler)
                .performLogin(context, params, type)
        }
    }
}
