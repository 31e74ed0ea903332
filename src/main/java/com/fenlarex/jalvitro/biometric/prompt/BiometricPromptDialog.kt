/*
 * Shows a fingerprint prompt dialog that scans with FingerprintManagerCompat and reports the
 * outcome through an OnBiometricIdentifyCallback. onCreateView builds the UI, prepares an AES/CBC
 * cipher backed by an Android Keystore key, and starts authentication tied to one
 * CancellationSignal. onDismiss cancels that signal. The nested AuthCallback turns framework
 * results into callback calls and drives the dialog: a failed match switches to the retry state,
 * while success or an error closes it. setCallback must run before the view is created, because
 * AuthCallback copies the callback at that point.
 */
package com.fenlarex.jalvitro.biometric.prompt

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.fenlarex.jalvitro.utils.LogUtil

import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

import unnamed.DialogBiometricPromptBinding
import unnamed.OnBiometricIdentifyCallback
import unnamed.R

/**
 * The constructor takes arguments, which the framework cannot pass when it recreates a fragment;
 * the lint check for that is suppressed here. Their defaults let the framework recreate it, and a
 * recreated prompt, with no texts and no callback, closes itself instead of scanning for nobody.
 */
@SuppressLint("ValidFragment")
class BiometricPromptDialog(private val title: String = "", private val description: String = "",
                            private val negativeText: String? = null) : DialogFragment() {

    private var callback : OnBiometricIdentifyCallback? = null

    private var cipher: Cipher? = null

    private var binding: DialogBiometricPromptBinding? = null

    private var keyStore: KeyStore? = null

    private var fingerprintManager: FingerprintManagerCompat? = null

    // 对话框关闭时用于取消指纹识别
    private val cancellationSignal = CancellationSignal()

    /**
     * 初始化Cipher
     *
     * @return 是否成功
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun initCipher(): Boolean {
        // A fresh key is generated under KEY_NAME on every call. Any failure in key generation,
        // keystore loading or cipher setup lands in the catch and yields false. A missing key
        // makes the SecretKey cast throw, which is caught the same way.
        try {
            generateKey()
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7)
            keyStore?.load(null)
            val key = keyStore?.getKey(KEY_NAME, null) as SecretKey
            // The key requires user authentication, and this cipher is the one wrapped into a
            // CryptoObject for the scan in onCreateView.
            cipher?.init(Cipher.ENCRYPT_MODE, key)
        } catch (e: Exception) {
            LogUtil.e("BiometricPromptDialog Cipher init error.")
            return false
        }

        return true
    }

    private fun generateKey() {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore")
        keyStore?.load(null)
        // The CBC mode, PKCS7 padding and purposes set here must match the transformation
        // requested in initCipher, or cipher init fails.
        keyGenerator?.init(
                KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build())
        keyGenerator?.generateKey()
    }

    fun setCallback(onBiometricIdentifyCallback : OnBiometricIdentifyCallback) : BiometricPromptDialog {
        this.callback = onBiometricIdentifyCallback
        return this
    }

    @SuppressLint("CommitTransaction")
    override fun dismiss() {
        // Closes only while the fragment is attached. The transaction is used only as a non-null
        // check on the fragment manager and is never committed, hence the suppressed lint. State
        // loss is allowed so that a dismiss arriving after onSaveInstanceState does not throw.
        if (isAdded && fragmentManager?.beginTransaction() != null) {
            super.dismissAllowingStateLoss()
        }
    }

    fun showIn(localActivity: Activity) {
        // The cast throws ClassCastException unless the activity is a FragmentActivity.
        show((localActivity as FragmentActivity).supportFragmentManager, "show")
    }

    private fun showInitialState() {
        binding?.apply {
            tvTitle.text = title
            tvDescription.text = description
            ivFingerprint.visibility = View.VISIBLE
            tvDescription.visibility = View.VISIBLE
            lineDivider.visibility = View.VISIBLE
            tvCancel.visibility = View.VISIBLE
            tvTip.visibility = View.GONE
            negativeDivider.visibility = View.GONE
            tvNegative.visibility = View.GONE
        }
    }

    private fun showRetryState() {
        binding?.apply {
            tvTitle.setText(R.string.dialog_try_again)
            // The shake runs only while the fragment has a view whose context can load the
            // animation.
            val shake = view?.context?.let { AnimationUtils.loadAnimation(it, R.anim.shake) }
            if (shake != null) {
                tvTitle.startAnimation(shake)
            }
            // The negative button appears only after a failed attempt, and only when negative text
            // was given, because showInitialState hides it.
            negativeText?.let {
                negativeDivider.visibility = View.VISIBLE
                tvNegative.visibility = View.VISIBLE
                tvNegative.text = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside touches can't close the dialog. Only tvCancel, tvNegative and
        // the auth callbacks dismiss it.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_biometric_prompt, container, false)
        binding = DialogBiometricPromptBinding.bind(view)
        binding!!.tvCancel.setOnClickListener {
            dismiss()
        }
        binding!!.tvNegative.setOnClickListener {
            callback?.onNegativeButtonCallBack()
            dismiss()
        }
        showInitialState()
        fingerprintManager = activity?.let { FingerprintManagerCompat.from(it) }
        // The callback is captured here, so a later setCallback won't reach authentication
        // results.
        val authenticationCallback = AuthCallback(this, callback)
        fingerprintManager?.apply {
            var cryptoObject: FingerprintManagerCompat.CryptoObject? = null
            // If cipher setup fails, cryptoObject stays null and authentication still runs without
            // a crypto object.
            if (initCipher()) {
                cipher?.apply {
                    cryptoObject = FingerprintManagerCompat.CryptoObject(this)
                }
            }
            // Passes flags 0 and a null handler. The shared cancellationSignal lets onDismiss stop
            // this scan.
            authenticate(cryptoObject, 0, cancellationSignal, authenticationCallback, null)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, the binding?. state updates do nothing once the view is gone.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling first stops the sensor scan, whichever way the dialog closes.
        cancellationSignal.cancel()
        super.onDismiss(dialog)
    }



    companion object {
        private const val KEY_NAME = "BiometricPromptApi23"
    }

    class AuthCallback(val dialog: BiometricPromptDialog, val callBack : OnBiometricIdentifyCallback?) :
            FingerprintManagerCompat.AuthenticationCallback() {

        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
            super.onAuthenticationError(errMsgId, errString)
            // Only cancel and lockout reach the callback, and every other error code just closes
            // the dialog. For lockout, a null message becomes an empty string.
            when (errMsgId) {
                FingerprintManager.FINGERPRINT_ERROR_CANCELED -> callBack?.onCancel()
                FingerprintManager.FINGERPRINT_ERROR_LOCKOUT -> callBack?.onAuthenticationError(errMsgId, errString?:"")
            }
            dialog.dismiss()
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            // A non-matching finger keeps the scan running and only switches the dialog to its
            // retry state.
            dialog.showRetryState()
        }

        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
            super.onAuthenticationSucceeded(result)
            callBack?.onAuthenticationSucceeded()
            dialog.dismiss()
        }
    }
}
