/*
 * Starts the payment screen or the payment-verification screen and hands its JSON result back to
 * one caller. Both start methods store the listener in a shared field, replacing any earlier one.
 * They then launch PayVerifyActivity on the MainScheduler scheduler. deliverResult passes the
 * result to that stored listener once.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.pay.verify.activity.PayVerifyActivity
import com.fenlarex.jalvitro.pay.verify.entity.NativePayEntity
import com.fenlarex.jalvitro.pay.verify.entity.NativePayVerifyEntity
import io.reactivex.Observable

object NativePayLauncher {
    var resultListener: ResultListener? = null
    fun startPay(baseActivity: BaseActivity, payEntity: NativePayEntity, listener: ResultListener?) {
        resultListener = listener
        // The subscription is not kept, and the activity starts later on that scheduler rather
        // than inside this call.
        Observable.just("").observeOn(MainScheduler.mainThread()).subscribe {

            baseActivity.startActivity(
                PayVerifyActivity.buildPayIntent(
                    baseActivity,
                    payEntity
                )
            )

        }

    }

    fun startPayVerify(
        baseActivity: BaseActivity,
        payVerifyEntity: NativePayVerifyEntity,
        listener: ResultListener?

    ) {
        resultListener = listener
        Observable.just("").observeOn(MainScheduler.mainThread()).subscribe {

            baseActivity.startActivity(
                PayVerifyActivity.buildPayVerifyIntent(
                    baseActivity,
                    payVerifyEntity
                )
            )
            
        }
    }


    fun deliverResult(result: JsonObject) {
        // The field is cleared after use, so a second result with no new start is dropped.
        resultListener?.onResult(result)
        resultListener = null
    }
}
