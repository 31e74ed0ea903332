package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.mine.entities.resp.PaymentSettingEntity

/**
 * Single-row section of the payment setting page for fingerprint payment (type 2). The switch is on
 * when the server says it is open and it is switched on on this device. The checkbox never flips
 * itself: switching off goes through the page's ActionListener (the server call), switching on
 * opens the entry's configKey route.
 */
class FingerprintAdapter(
    private val activity: Activity,
    private val entity: PaymentSettingEntity
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /** Asked to close fingerprint payment; isSystemClear tells that the system fingerprints changed. */
    interface ActionListener {
        fun doAction(gcbFingerprint: GatCheckBox, isSystemClear: Boolean)
    }

    private var actionListener: ActionListener? = null

    fun setOnActionListener(listener: ActionListener) {
        actionListener = listener
    }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = PaymentSettingEntity.TYPE_PAYMENT_SETTING_4_FINGERPRINT

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FingerprintViewHolder(SettingConfigItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as FingerprintViewHolder).binding
        binding.givItem.setLabel(entity.title)
        val isOpen = entity.isOpen() && FingerprintPayPrefs.isFingerprintPayEnabled(activity)
        binding.cbCheckBox.setChecked(isOpen)
        // Open on the server but no fingerprint enrolled on the device any more: the system
        // fingerprints were cleared, so fingerprint payment is closed.
        if (isOpen && !BiometricPromptManager(activity).isBiometricEnrolled()) {
            actionListener?.doAction(binding.cbCheckBox, true)
        }
        binding.cbCheckBox.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (binding.cbCheckBox.isChecked()) {
                    actionListener?.doAction(binding.cbCheckBox, false)
                } else {
                    ConfigMessenger.push(activity, entity.configKey)
                }
            }
            true
        }
    }

    class FingerprintViewHolder(val binding: SettingConfigItemBinding) : RecyclerView.ViewHolder(binding.root)
}
