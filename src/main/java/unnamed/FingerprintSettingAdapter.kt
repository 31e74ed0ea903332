/*
 * Renders a single settings row whose check box toggles fingerprint unlock. Binding sets the label
 * and the box state from FingerprintUnlockHelper. The box reacts to raw touches, so its state
 * changes only when the row is bound again. Turning unlock on goes through OpenUnlockActivity, and
 * turning it off needs a successful biometric prompt first. Devices with no enrolled biometrics
 * are sent to fingerprint settings.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.fingerprint.activity.OpenUnlockActivity

class FingerprintSettingAdapter(
    private val activity: FragmentActivity, private val trackHelper: TrackAnaHelper
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built on first use, so no BiometricPromptManager exists until the switch is touched.
     */
    private val biometricPromptLazy = lazy { BiometricPromptManager(activity) }
    private val biometricPromptManager
        get() = biometricPromptLazy.value

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 8

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as FingerprintViewHolder).binding.run {
            givItem.setLabel(activity.getString(R.string.string_fingerprint_unlock))
            val isFingerprintOpen = FingerprintUnlockHelper.isFingerprintUnlockEnabled(activity)
            cbCheckBox.setChecked(isFingerprintOpen)
            // Every event returns true and is consumed, so the check box never flips itself. Only
            // ACTION_DOWN runs the logic, so one tap acts once.
            cbCheckBox.setOnTouchListener { view, motionEvent ->
                if (motionEvent?.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener true
                trackHelper.onButtonClick("指纹解锁开关")
                if (!biometricPromptManager.isBiometricEnrolled()) {
                    FingerprintUnlockHelper.openFingerprintSettings(activity)
                } else {
                    // isFingerprintOpen was captured at bind time, and the rebind triggered by
                    // notifyDataSetChanged refreshes it.
                    if (isFingerprintOpen) {
                        val txt = activity.getString(R.string.string_close_fingerprint_unlock)
                        biometricPromptManager.authenticateActivity(activity, object : BiometricAuthCallback {
                            override fun onAuthenticationSucceeded() {
                                // After a successful prompt the helper is updated, then
                                // notifyDataSetChanged rebinds the row so the box shows the stored
                                // state.
                                FingerprintUnlockHelper.setFingerprintUnlockEnabled(activity)
                                notifyDataSetChanged()
                            }

                            // Errors appear as a toast, while cancel and the negative button leave
                            // the setting untouched.
                            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                                ToastUtil.show(activity, errString.toString())
                            }

                            override fun onCancel() {
                            }

                            override fun onNegativeButtonCallBack() {
                            }
                        }, txt)
                    } else {
                        // Nothing is rebound here, so the box keeps its old state until the list
                        // binds again.
                        OpenUnlockActivity.startOpenUnlock(activity)
                    }
                }
                true
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FingerprintViewHolder(SettingConfigItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    class FingerprintViewHolder(val binding: SettingConfigItemBinding) : RecyclerView.ViewHolder(binding.root)
}
