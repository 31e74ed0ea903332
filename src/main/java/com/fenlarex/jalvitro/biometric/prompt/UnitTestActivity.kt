/*
 * Test activity with one button that opens a fingerprint prompt through BiometricPromptManager.
 * The callback handlers are empty, so results are not acted on.
 */
package com.fenlarex.jalvitro.biometric.prompt

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import unnamed.ActivityUnitTestBinding
import unnamed.OnBiometricIdentifyCallback
import unnamed.R

class UnitTestActivity : AppCompatActivity() {

    private lateinit var binding : ActivityUnitTestBinding

    val layoutResourceId: Int
        get() = R.layout.activity_unit_test

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResourceId)
        // The layout was set by resource id, so the binding is attached to the first child of the
        // content frame, which is the layout's root view.
        binding = ActivityUnitTestBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.btnPrompt.setOnClickListener {
            BiometricPromptManager(this)
            .setPromptText("title", "PayFailed", null)
            .authenticate(object : OnBiometricIdentifyCallback{
                override fun onAuthenticationSucceeded() {

                }

                override fun onCancel() {

                }

                override fun onNegativeButtonCallBack() {

                }

                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {

                }

            })
        }
    }
}
