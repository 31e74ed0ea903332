/*
 * Shows one settings row whose check box turns app unlock by fingerprint on and off, as a
 * single-item vlayout section. The stored setting only gives the box its starting state. After
 * that, a touch listener takes the finger-up event and asks for biometric authentication. Only on
 * success does it write the new value through AppUnlockSetting and update the box. When the box is
 * off and no fingerprint can be used, the touch opens system settings instead.
 */
package com.fenlarex.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import com.fenlarex.jalvitro.gatui.views.item.GatItemView
import unnamed.AppUnlockSetting
import unnamed.FingerprintUnlockHelper

class SettingAppUnlockAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use by casting context to FragmentActivity, so a context of any other type
     * throws ClassCastException at that moment.
     */
    private val biometricPromptManager: BiometricPromptManager by lazy {
        BiometricPromptManager.from(
            (context as FragmentActivity)
        )
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val giv_item_name = itemView.findViewById<GatItemView>(R.id.giv_msg_push)!!
        giv_item_name.setLabel(itemView.context.getString(R.string.mine_setting_item4))
        // Read once per bind, for the box's initial state; the touch handler follows the box's
        // live state.
        val isSettingChecked = AppUnlockSetting.isAppUnlockEnabled(itemView.context)
        val cbPush = itemView.findViewById<GatCheckBox>(R.id.cb_msg_push)!!
        cbPush.setChecked(isSettingChecked)
        // Returning true for ACTION_UP stops the box's own click toggle, so the box changes only
        // in the success callbacks below.
        cbPush.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if(!cbPush.isChecked()) {
                    // Asking to enable with no usable fingerprint leaves the box unchecked and
                    // sends the user to enrol one.
                    if (userHasNotBiometricPrompt()) {
                        itemView.context.tryOpenSecuritySettings()
                    } else {
                        biometricPromptManager.authenticate(
                            onAuthenticationSucceeded = {
                                AppUnlockSetting(itemView.context).setAppUnlockEnabled(true)
                                cbPush.setChecked(true)
                            }
                        )
                    }
                    return@setOnTouchListener true
                } else {
                    // Turning the feature off also needs a successful authentication; without the
                    // success callback the box stays checked.
                    biometricPromptManager.authenticate(
                        onAuthenticationSucceeded = {
                            AppUnlockSetting(itemView.context).setAppUnlockEnabled(false)
                            cbPush.setChecked(false)
                        }
                    )
                    return@setOnTouchListener true
                }

            }
            // Other actions go on to the box's own touch handling.
            return@setOnTouchListener false
        }
    }

    /** No fingerprint can be asked for (no hardware, or none enrolled). */
    private fun userHasNotBiometricPrompt(): Boolean = !BiometricPromptManager(context).isBiometricAvailable()

    /** Sends the user to the system settings to enrol a fingerprint. */
    private fun Context.tryOpenSecuritySettings() = FingerprintUnlockHelper.openFingerprintSettings(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the row without attaching it, leaving the RecyclerView to add it to parent.
        val view = LayoutInflater.from(context).inflate(2131493130, parent, false)
        return ItemViewHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * Exactly one row, matching the SingleLayoutHelper above.
     */
    override fun getItemCount() = 1
}
