/*
 * Drives a payment verification screen. Each method builds a request keyed by a session code,
 * calls PayVerifyApi and routes the reply or an ApiException to the view, showing or hiding
 * loading around the call. Every subscription is registered through addCancellables from
 * BasePresenter. Session replies from getOrderAndSession and checkVerifyResult feed the private
 * verifyResult, which chooses a settings dialog or password-free, biometric, SMS or password
 * verification.
 */
package com.fenlarex.jalvitro.pay.verify.presenter

import android.app.Activity
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.pay.verify.entity.VerifyResultEntity
import unnamed.FingerprintPayPrefs
import unnamed.PayVerifyApi
import unnamed.PayVerifyContract
import unnamed.R

/**
 * The sessionCode given here is used by getPayAuthCode, getOrderAndSession, getSmsCode and
 * checkVerifyResult. doPaySimple and submitVerify take their own sessionCode parameter, which
 * shadows it.
 */
class PayVerifyPresenter(val view: PayVerifyContract.IView, private val sessionCode: String) : BasePresenter<PayVerifyContract.IView>(view), PayVerifyContract.Presenter {

    private val repository = PayVerifyApi()

    /**
     * 极简支付-预下单接口
     */
    override fun doPaySimple(payOrderNo: String, sessionCode: String, paymentType: Int, authCode: String) {
        // A paymentType of 0 adds no_auth "1". For example, a paymentType of 2 sends pay_type "2"
        // with no no_auth key.
        val tradOrderReq = HashMap<String, String>().apply {
            put("session_code", sessionCode)
            put("pay_order_no", payOrderNo)
            put("pay_type", paymentType.toString())
            put("auth_code", authCode)
            if (paymentType == 0) {
                put("no_auth", "1")
            }
        }
        // Only an ApiException reaches the view; any other error just hides loading. On success
        // the reply is force-unwrapped, so a null item throws inside doOnNext.
        addCancellables(repository.doPaySimple(tradOrderReq)
                .doOnNext {
                    view.loadingHelper.hideLoading()
                    view.onSimplePaySuccess(it!!)
                }
                .doOnError {
                    view.loadingHelper.hideLoading()
                    if (it is ApiException) {
                        when (it.code) {
                            // Two server codes get inline password or message error display, and
                            // every other ApiException code goes to onVerifyError.
                            1046320002 -> {
                                view.showPasswordError(it.message)
                            }
                            1046320003 -> {
                                view.showMsgError(it.message)
                            }
                            else -> {
                                view.onVerifyError(it.code, it.message)
                            }
                        }
                    }

                })
    }

    /**
     * 授权SDK验证免密度并且提交密码
     */
    override fun submitVerify(
            entity: VerifyResultEntity,
            sessionCode: String,
            payType: Int,
            authCode: String
    ) {
        // Unlike doPaySimple, this request is a JsonObject, pay_type stays numeric and the key is
        // authcode. The entity parameter is not read.
        val verifyReq = JsonObject().apply {
            addProperty("session_code", sessionCode)
            addProperty("pay_type", payType)
            addProperty("authcode", authCode)
        }
        addCancellables(repository.doVerify(verifyReq)
                .doOnNext {
                    view.loadingHelper.hideLoading()
                    // Any verify_result other than 1 only hides loading.
                    if (it.verify_result == 1) {
                        view.onVerifySuccess(sessionCode)
                    }
                }
                .doOnError {
                    view.loadingHelper.hideLoading()
                    if (it is ApiException) {
                        when (it.code) {
                            // The codes here are mapped the other way round from doPaySimple: the
                            // first shows a message error and the second a password error.
                            1008510021 -> {
                                view.showMsgError(it.message)
                            }
                            1008510047 -> {
                                view.showPasswordError(it.message)
                            }
                            else -> {
                                view.onVerifyError(it.code, it.message)
                            }
                        }
                    }
                })
    }

    /**
     * Returns the text for the fingerprint option. If fingerprint pay is ready and support_finger
     * is 2, it returns the server's cause, or an empty string if that is null. If setup should be
     * prompted and support_finger is 1, it returns the closed-fingerprint string. In every other
     * case, including a null setting, it returns an empty string.
     */
    override fun getFingerPayError(entity: VerifyResultEntity): String {
        if (FingerprintPayPrefs.isFingerprintPayReady(view.context as Activity) &&
                entity.fingerPaySetting?.support_finger == 2) {
            return entity.fingerPaySetting?.cause
                    ?: ""
        } else if (FingerprintPayPrefs.shouldPromptSetup(view.context as Activity) &&
                entity.fingerPaySetting?.support_finger == 1) {
            return view.context.getString(R.string.string_fingerpay_is_colsed)
        }
        return ""
    }

    /**
     * 根据验证结果返回的验证结果类别密集处理
     */
    override fun verifyMethod(entity: VerifyResultEntity) {
        // Only 2 (SMS) and 3 (password) are handled here; any other value does nothing.
        when (entity.verifyMethod) {
            2 -> {
                view.onMsgVerifyLoaded(entity)
            }
            3 -> {
                view.onPwdVerifyLoaded(entity)
            }
        }
    }

    /**
     *   根据验证结果而走不同的支付回调
     *   @param resultEntity       验证结果根据实体
     *   @param isPaySimpleModule  是否极简支付
     *   @param isComputeFree      极简引入,是否处于免密状态(已关闭二次验证)
     */
    private fun verifyResult(resultEntity: VerifyResultEntity, isPaySimpleModule: Boolean, isComputeFree: Boolean) {
        // A verifyMethod of 1 overrides every later check: it shows the settings dialog and
        // returns.
        when (resultEntity.verifyMethod) {
            1 -> {
                view.showSettingPaySettingDialog()
                return
            }
        }
        // Only getOrderAndSession passes true for the simple module, so calls from
        // checkVerifyResult never reach the password-free branch.
        if (isPaySimpleModule && isComputeFree) {
            resultEntity.passwordFree = isComputeFree
            view.onPwdFreeLoaded(resultEntity)
            return
        }
        // Biometric verification comes first when support_finger is 1 and fingerprint pay is
        // ready. Otherwise verifyMethod dispatches on a value of 2 or 3.
        if (resultEntity.fingerPaySetting?.support_finger == 1
                && FingerprintPayPrefs.isFingerprintPayReady(view.context as Activity)) {
            view.onBiometricRequired(resultEntity)
        } else {
            verifyMethod(resultEntity)
        }
    }

    /**
     * 请求指纹验证授权码
     */
    override fun getPayAuthCode(resultEntity: VerifyResultEntity) {
        val tradOrderReq = HashMap<String, String>().apply {
            put("session_code", sessionCode)
        }
        // On success the view receives pay_auth_code together with the same entity. This method
        // calls hideLoading only on the error path.
        view.loadingHelper.showLoading()
        addCancellables(repository.newPayAuthCode(tradOrderReq)
                .doOnError {
                    view.loadingHelper.hideLoading()
                    if (it is ApiException) {
                        view.onVerifyError(it.code, it.message)
                    }
                }
                .doOnNext {
                    view.onPayAuthCode(resultEntity, it.pay_auth_code)
                })
    }

    override fun getOrderAndSession(payOrderNo: String) {
        view.loadingHelper.showLoading()

        val tradOrderReq = HashMap<String, String>().apply {
            put("session_code", sessionCode)
            put("pay_order_no", payOrderNo)
        }
        addCancellables(repository.orderAndSessionQuery(tradOrderReq)
                .doOnNext {
                    view.loadingHelper.hideLoading()
                    // The order's content is overwritten with attach before the view sees it. The
                    // order is shown before verifyResult picks the verification path, and
                    // isPasswordFree becomes the compute-free flag.
                    it.orderQueryResponse.content = it.orderQueryResponse.attach
                    view.onNativePayVerify(it.orderQueryResponse)
                    verifyResult(it.verifySession, true, it.isPasswordFree)
                }.doOnError {
                    view.loadingHelper.hideLoading()
                    if (it is ApiException) {
                        view.onVerifyError(it.code, it.message)
                    }
                })
    }

    override fun getSmsCode(type: Int?) {

        // A null type sends msg_type "1"; for example, a type of 2 sends "2". An ApiException
        // stops the view's timer, and success gets no handling.
        val messageTyp = type?.toString() ?: "1"
        val smsCodeReq = HashMap<String, String>().apply {
            put("session_code", sessionCode)
            put("msg_type", messageTyp)
        }
        addCancellables(repository.sendSmsCode(smsCodeReq)
                .doOnNext {
                }.doOnError {
                    if (it is ApiException) {
                        view.stopTimer()
                    }
                })
    }

    /**
     *  返回当前订单对应的验证session（下单接口）确定当前可以验证的状态
     */
    override fun checkVerifyResult() {
        // Passes false for both flags, so verifyResult goes straight to the dialog, biometric or
        // method dispatch.
        view.loadingHelper.showLoading()
        val resultReq = HashMap<String, String>().apply {
            put("session_code", sessionCode)
        }
        addCancellables(repository.verifyResult(resultReq)
                .doOnNext {
                    view.loadingHelper.hideLoading()
                    verifyResult(it!!, false, false)
                }
                .doOnError {
                    view.loadingHelper.hideLoading()
                    if (it is ApiException) {
                        view.onVerifyError(it.code, it.message)
                    }
                })
    }
}
