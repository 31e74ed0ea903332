/*
 * Concrete page for turning on fingerprint unlock. It supplies unlock-specific title and subtitle
 * strings. Once the prompt succeeds, it enables unlock through FingerprintUnlockHelper and closes.
 * startOpenUnlock opens it with a plain explicit intent.
 */
package com.fenlarex.fingerprint.activity

import android.content.Context
import android.content.Intent
import com.fenlarex.R
import unnamed.FingerprintUnlockHelper

/**
 * 开启指纹解锁
 */
class OpenUnlockActivity : OpenBiometricActivity() {

    companion object {
        fun startOpenUnlock(context: Context) {
            val intent = Intent(context, OpenUnlockActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.string_open_fingerprint_unlock)
    }

    override fun getSubtitleText(): String {
        return getString(R.string.string_started_can_use_fingerprint_unlock)
    }

    override fun onAuthenticationSucceeded() {
        FingerprintUnlockHelper.enable(context)
        finish()
    }

}
