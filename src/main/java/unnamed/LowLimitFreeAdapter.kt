/*
 * Single-row adapter for a vlayout list that shows a payment setting's title, subtitle and a
 * checkbox reflecting whether it is open. The checkbox never toggles itself. A touch listener
 * takes every event and, on press, either asks for confirmation before closing or opens a
 * configured page for opening. Closing is delegated to the caller through onClosePwdFree. The
 * caller runs the given callback once closing succeeds, and only then is the box unchecked.
 */
package unnamed

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.mine.entities.resp.PaymentSettingEntity

class LowLimitFreeAdapter(
    val context: Context,
    val paymentSetting: PaymentSettingEntity,
    val onClosePwdFree:(callback: () -> Unit) -> Unit
) : DelegatingAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain linear helper is enough for the one row this adapter shows.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    /**
     * Fixed view type 3 for its only row; it must not clash with other adapters' types in the same
     * delegating list.
     */
    override fun getItemViewType(position: Int) = 3

    /**
     * Always exactly one row, the setting itself.
     */
    override fun getItemCount() = 1

    class LowLimitViewHolder(val binding: LowLimitFreeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LowLimitViewHolder {
        val binding = LowLimitFreeBinding.inflate(LayoutInflater.from(context), parent, false)

        return LowLimitViewHolder(binding)
    }

    /**
     * isChecked is the state before this touch, because the touch listener stops the box from
     * toggling itself.
     */
    private fun onFingerprintToggled(isChecked: Boolean, gcbFingerprint: GatCheckBox) {
        if (isChecked) {
            // Nothing changes on Cancel; only OK starts the close flow.
            AlertDialogUtils.newBuilder(context)
                .setContent(R.string.dialog_are_you_sure_close_low_limit_free)
                .setCancelBtn(R.string.string_cancel)
                .setOKBtn(R.string.string_confirm)
                .setCancelable(true)
                .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff8453))
                .setCancelBtnTextColor(ContextCompat.getColor(context, R.color.color_777777))
                .setOKCallback { closePwdFreeAndUncheck(gcbFingerprint) }
                .show()

        } else {
            // A missing mobile number is sent as an empty string, so the map always holds the key.
            val mobile = UserSession.getInstance().profile.mobile
            val map = mutableMapOf("mobile" to (mobile ?: ""))
            // The opening flow goes through the setting's configKey, not a call into this adapter.
            ConfigMessenger.push(context, paymentSetting.configKey, map)
        }
    }

    /**
     * The uncheck is deferred into the callback, so the box stays checked if the caller never
     * invokes it.
     */
    private fun closePwdFreeAndUncheck(gcbFingerprint: GatCheckBox) {
        onClosePwdFree {
            gcbFingerprint.setChecked(false)
        }
    }

    /**
     * Acting only on ACTION_DOWN gives one dialog or navigation per gesture, not one per move or
     * up event.
     */
    private fun onCheckBoxTouch(binding: LowLimitFreeBinding, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            onFingerprintToggled(binding.gcbPwdFree.isChecked(), binding.gcbPwdFree)
        }
        // Returning true for every event consumes it, so the checkbox's own click toggle never
        // runs.
        return true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LowLimitViewHolder

        val binding = holder.binding
        binding.tvTitle.text = paymentSetting.title
        // The box mirrors paymentSetting.isOpen() on each bind, so a stale visual state is reset
        // on rebind.
        binding.gcbPwdFree.setChecked(paymentSetting.isOpen())
        if (!paymentSetting.isOpen()) {
            binding.tvSubtitle.text = context.getString(R.string.string_not_open_low_limit_free)
        } else {
            // When open, the subtitle formats paymentSetting.content into the open-state string.
            binding.tvSubtitle.text = context.getString(R.string.string_has_open_low_limit_free, paymentSetting.content)
        }

        // The listener is replaced on each bind, so it always uses the current holder's binding.
        binding.gcbPwdFree.setOnTouchListener { view, event -> onCheckBoxTouch(binding, view, event) }
    }
}
