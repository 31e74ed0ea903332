package unnamed

import android.widget.RadioGroup

/**
 * Checks [RadioGroup] by the given id, or clears the check for -1.
 */
internal class RadioGroupChecker<T>(private val radioGroup: RadioGroup) : nl0<Int?> {
    override fun accept(integer: Int?) {
        if (integer == null || integer != -1) {
            radioGroup.check(integer!!)
        } else {
            radioGroup.clearCheck()
        }
    }
}
