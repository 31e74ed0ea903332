/*
 * Hosts the free-pay setup. On start it runs verification for scene 10, and only once that
 * completes does it set the title and show OpenFreePayFragment in flContent. If verification
 * fails, it only shows a toast and the content area stays empty.
 */
package com.fenlarex.verify.ui

import androidx.fragment.app.Fragment
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.ToastUtil
import unnamed.PageAnnotation
import unnamed.ResultObserver
import unnamed.RxVerifyController

@PageAnnotation
class OpenFreePaymentActivity: BaseActivity() {

    val sceneId: Int = 10


    override fun getLayoutResourceId(): Int {
        return R.layout.activity_open_free_payment
    }

    override fun initView() {
        super.initView()
        RxVerifyController(this).verify(sceneId, "").subscribe(object: ResultObserver<String>() {
            override fun onComplete() {
                showOpenFreePayFragment()
            }

            override fun onError(e: Throwable) {
                ToastUtil.show(this@OpenFreePaymentActivity, getString(R.string.string_verify_failed))
            }

            // Emitted session codes are not used; only completion opens the page.
            override fun onNext(sessionCode: String) {
            }
        })
    }

    private fun showOpenFreePayFragment() {
        setHeadTitle(getString(R.string.string_free_pay_setting))
        // The tag joins the class name, fixed text and sceneId, so a fragment already added under
        // it is shown again rather than a second copy being added.
        val s = OpenFreePaymentActivity::class.java.name + "\$authentication_open_free_pay}\$" + sceneId
        var fragment:Fragment? = supportFragmentManager.findFragmentByTag(s)
        if (fragment == null) {
            fragment = OpenFreePayFragment.newInstance()
            supportFragmentManager.beginTransaction().add(R.id.flContent, fragment, s).commit()
        }else{
            supportFragmentManager.beginTransaction().show(fragment).commit()
        }
    }
}
