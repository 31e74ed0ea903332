/*
 * A debug screen for choosing the backend host in one of two ways: a preset, made of the
 * rbCom/rbCC radio pair and a sniffer switch, or a custom host typed into a text field. The chosen
 * mode follows which of two panels is visible. Every radio, switch, panel-toggle and text-edit
 * listener marks confirm as enabled and calls updateCurrentHost. That method rebuilds the host
 * preview and copies confirmEnabled onto the confirm button. Confirm saves the chosen mode through
 * DomainConfigProvider and passes a host entity to the switcher, but only when getHostSwitcher
 * returns non-null.
 */
package com.fenlarex.kaiframework.debug.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes
import com.fenlarex.kaiframework.debug.SwitcherProvider
import unnamed.DomainConfigProvider

class HostSwitchActivity : BaseActivity() {
    /**
     * This flag only reaches the button inside updateCurrentHost, so changing it alone does not
     * change the button until the next preview refresh.
     */
    private var confirmEnabled: Boolean = false
    override fun getLayoutResourceId(): Int {
        return LayoutRes.dialog_host_switch
    }

    override fun initData() {
        super.initData()
        val isCom = DomainConfigProvider.isComEnabled(this)
        val sniffer = DomainConfigProvider.isSnifferEnabled(this)
        // The saved state is restored before the listeners are attached below, so it does not fire
        // onRbComCheckedChanged or enable confirm.
        if (isCom) {
            findViewById<RadioButton>(IdRes.rbCom)!!.isChecked = true
        } else {
            findViewById<RadioButton>(IdRes.rbCC)!!.isChecked = true
        }
        findViewById<Switch>(IdRes.sSniffer)!!.isChecked = sniffer
        // The first preview runs while confirmEnabled is still false, so the confirm button starts
        // disabled.
        updateCurrentHost()
        findViewById<Button>(IdRes.btnConfirm)!!.setOnClickListener {
            onConfirmClick(it)
        }
        findViewById<RadioButton>(IdRes.rbCom)!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onRbComCheckedChanged(buttonView, isChecked)
        }
        findViewById<Switch>(IdRes.sSniffer)!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onSnifferCheckedChanged(buttonView, isChecked)
        }
        findViewById<Button>(IdRes.btnSwitchConfig)!!.setOnClickListener {
            onSwitchConfigClick(it)
        }
        findViewById<EditText>(IdRes.etHost)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                LogUtil.d("afterTextChanged")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                LogUtil.d("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit to the host text enables confirm and puts the typed text into the
                // preview.
                setConfirmEnabled(true)
                updateCurrentHost()

            }
        })
        // This resets only the field. The button keeps whatever state the last updateCurrentHost
        // gave it.
        confirmEnabled = false

    }

    /**
     * The mode is read from the visible panel, not from the saved custom flag, so an unsaved panel
     * toggle decides what gets applied.
     */
    private fun onConfirmClick(view: View) {
        // 不是自定义的话,只有切换环境的可能
        val isCustom = findViewById<LinearLayout>(IdRes.llConfigCustom)!!.visibility == View.VISIBLE

        if (isCustom) { // 自定义切换Host
            val host = findViewById<EditText>(IdRes.etHost)!!.text.toString()
            // An empty host shows a toast and returns before anything is saved or switched.
            if (TextUtils.isEmpty(host)) {
                ToastUtil.show(context, "Host must not be null!")
                return
            }
            // Both values are saved before buildHostEntity runs. The entity is built from the
            // context and fixed flags, not from the EditText text.
            DomainConfigProvider.saveUseCustom(context, true)
            DomainConfigProvider.saveCustomHost(context, host)
            // If getHostSwitcher returns null, the settings above stay saved but no switch
            // happens.
            SwitcherProvider.getHostSwitcher()?.switchHost(
                this,
                DomainConfigProvider.buildHostEntity(context, true, false, true),
                false
            )
        } else {
            // Preset mode clears the custom flag and saves the radio and switch exactly as they
            // are now.
            DomainConfigProvider.saveUseCustom(context, false)
            DomainConfigProvider.saveComEnabled(
                context,
                findViewById<RadioButton>(IdRes.rbCom)!!.isChecked
            )
            DomainConfigProvider.saveSnifferEnabled(
                context,
                findViewById<Switch>(IdRes.sSniffer)!!.isChecked
            )
            SwitcherProvider.getHostSwitcher()?.switchHost(
                this,
                DomainConfigProvider.buildHostEntity(
                    context, false,
                    findViewById<RadioButton>(IdRes.rbCom)!!.isChecked,
                    findViewById<Switch>(IdRes.sSniffer)!!.isChecked
                ), false
            )
        }
    }

    private fun onRbComCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setConfirmEnabled(true)
        updateCurrentHost()
    }

    private fun onSnifferCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setConfirmEnabled(true)
        updateCurrentHost()
    }

    /**
     * This flips the visible panel and enables confirm even if the user only toggles back to the
     * original panel.
     */
    private fun onSwitchConfigClick(view: View) {
        showConfigPanel(!isCustomConfigVisible())
        setConfirmEnabled(true)
        updateCurrentHost()
    }

    override fun initView() {
        super.initView()
        setHeadTitle("Host Switch")
        // The panel shown at start follows the saved custom flag, so a saved custom host reopens
        // in custom mode.
        showConfigPanel(isCustomConfigSaved())
        findViewById<EditText>(IdRes.etHost)!!.setText(
            DomainConfigProvider.loadCustomHost(context)
        )
    }

    /**
     * 自定义的host是不是保存过
     */
    private fun isCustomConfigSaved(): Boolean {
        return DomainConfigProvider.isCustomEnabled(context)
    }

    private fun isCustomConfigVisible(): Boolean {
        return findViewById<LinearLayout>(IdRes.llConfigCustom)!!.visibility == View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun updateCurrentHost() {
        val hostEntity = if (isCustomConfigVisible()) {
            DomainConfigProvider.buildHostEntity(context, true, false, true)
        } else {
            DomainConfigProvider.buildHostEntity(
                context, false,
                findViewById<RadioButton>(IdRes.rbCom)!!.isChecked,
                findViewById<Switch>(IdRes.sSniffer)!!.isChecked
            )
        }
        if (isCustomConfigVisible()) {
            hostEntity.gHostName = findViewById<EditText>(IdRes.etHost)!!.text.toString()
        }
        findViewById<TextView>(IdRes.tvCurrentHost)!!.setText(
            "Current Host:\n\n" +
                    "GAT HOST: ${hostEntity.gHostName} \n" +
                    "IGD HOST: ${hostEntity.iHostName}"
        )
        findViewById<Button>(IdRes.btnConfirm)!!.isEnabled = confirmEnabled
    }

    /**
     * Exactly one of the two panels is visible after each call. isCustomConfigVisible and
     * onConfirmClick depend on that.
     */
    private fun showConfigPanel(showCustomPanel: Boolean) {
        if (showCustomPanel) {
            findViewById<LinearLayout>(IdRes.llConfigCustom)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(IdRes.llConfigApp)!!.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(IdRes.llConfigApp)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(IdRes.llConfigCustom)!!.visibility = View.GONE
        }
    }

    /**
     * This only stores the value; updateCurrentHost must run before the button reflects it.
     */
    fun setConfirmEnabled(enable: Boolean) {
        confirmEnabled = enable
    }
}
