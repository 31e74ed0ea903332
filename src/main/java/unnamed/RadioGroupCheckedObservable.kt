/*
 * Turns a RadioGroup's checked-button changes into an Rx stream of ids. When a subscription passes
 * checkMainThread, a CheckedChangeListener is installed on the group and also given to the
 * observer as its Disposable, so disposing unhooks it. getValue reads checkedRadioButtonId
 * directly.
 */
package unnamed

import android.widget.RadioGroup
import io.reactivex.Observer

class RadioGroupCheckedObservable(private val radioGroup: RadioGroup) : BaseObservable<Int>() {

    override fun subscribeActual(observer: Observer<in Int?>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = CheckedChangeListener(radioGroup, observer)
        radioGroup.setOnCheckedChangeListener(listener)
        observer.onSubscribe(listener)
    }

    override fun getValue(): Int? {
        return radioGroup.checkedRadioButtonId
    }

    class CheckedChangeListener(
        private val radioGroup: RadioGroup,
        private val observer: Observer<in Int>
    ) : AbstractDisposable(), RadioGroup.OnCheckedChangeListener {

        // -1：没选择
        private var lastCheckedId: Int = -1

        override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
            // Same-id callbacks are dropped, so ids 5, 5, 7 emit 5 then 7.
            if (!isDisposed() && checkedId != lastCheckedId) {
                lastCheckedId = checkedId
                observer.onNext(checkedId)
            }
        }

        override fun onDispose() {
            radioGroup.setOnCheckedChangeListener(null)
        }
    }
}
