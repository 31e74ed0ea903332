/*
 * Nests a label callback interface and an SMS toggle interface holding SmsOptions.
 */
package unnamed

public interface PopupCallbacks {

    interface LabelCallbacks {
        fun onDismiss()
        fun getLabel(): String
    }

    interface SmsCallbacks {
        fun setSmsEnabled(sms: Boolean)

        class SmsOptions
    }
}
