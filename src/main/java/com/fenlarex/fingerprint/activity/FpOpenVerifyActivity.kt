/*
 * Runs a verification step behind an otherwise empty fragment-container layout, starting it as
 * soon as the view is initialised. Each session code emitted by RxVerifyController.verify goes to
 * ConfigMessenger under the open_biological_auth_succeed route, keyed as session_code. Completion
 * only logs, so a successful push does not close this page on its own.
 */
package com.fenlarex.fingerprint.activity

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.MapUtils
import unnamed.PageAnnotation
import unnamed.ResultObserver
import unnamed.RxVerifyController

@PageAnnotation
class FpOpenVerifyActivity : BaseActivity() {
    companion object {}

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_fragment_container
    }

    override fun initView() {
        super.initView()

        val rxVerifyController = RxVerifyController(this)
        rxVerifyController
                .verify(6, "")
                .subscribe(object : ResultObserver<String>() {
                    override fun onNext(sessionCode: String) {
                        ConfigMessenger.push(
                            this@FpOpenVerifyActivity,
                            "account.security.open_biological_auth_succeed",
                            MapUtils.mapOf("session_code" to sessionCode)
                        )
                    }
                    override fun onComplete() {
                        LogUtil.e("onComplete")

                    }

                    // Any verification error shows a failure toast and closes the page, so the
                    // user never stays on the blank container.
                    override fun onError(e: Throwable) {
                        ToastUtil.show(this@FpOpenVerifyActivity, "验证失败")
                        finish()
                    }
                });
    }

}
