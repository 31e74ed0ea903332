/*
 * Wraps androidx BiometricPrompt together with an Android Keystore EC signing key. Construction
 * generates the key pair under a fixed alias, publishes the public key as keyInfo, and prepares a
 * SHA256withECDSA Signature from the stored private key. Every availability check goes through
 * canAuthenticate with the configured strength. authenticateWith checks that support first, then
 * builds PromptInfo and runs a prompt bound to an activity or fragment. AuthCallback translates
 * the prompt's outcomes into BiometricAuthCallback calls.
 */
package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenlarex.jalvitro.utils.LogUtil
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * 简化的生物识别认证帮助类
 *
 * @param context 上下文
 * @param authenticatorStrength 认证强度，默认为BIOMETRIC_WEAK(255)
 */
class BiometricAuthHelper(
    private val context: Context,
    private val authenticatorStrength: Int = BiometricManager.Authenticators.BIOMETRIC_WEAK
) {
    /**
     * 获取BiometricManager实例
     */
    val biometricManager: BiometricManager by lazy {
        BiometricManager.from(context)
    }
    /**
     * Set only by init on success, and stays null if key generation or encoding throws; signature
     * can still be null when this is set, if createSignature throws afterwards.
     */
    var keyInfo:String ?=null
    internal var signature: Signature? = null

    init {
        try {
            // A fresh pair is generated under the same alias on every construction. Because user
            // authentication is required, generation can fail on a device without a secure lock
            // screen or an enrolled biometric, and the catch below absorbs that.
            val keyPair=generateKeyPair2("BiometricPromptApi28")
            // URL_SAFE without NO_WRAP keeps padding and line breaks: a 91-byte P-256 public key
            // encodes to 124 characters, split 76 plus 48 by newlines, before the fixed suffix is
            // appended.
            keyInfo =  Base64.encodeToString(
                keyPair.public.encoded,
                Base64.URL_SAFE
            )+":BiometricPromptApi28:12345"
            // Reads the key back from the keystore rather than using keyPair.private, so it
            // depends on the alias just written.
            signature = createSignature("BiometricPromptApi28")

        }catch (e:Exception){
            LogUtil.e("Biometric prompt api28 generate key error!")
        }
    }
    /**
     * 检查生物识别认证可用状态
     *
     * @return 返回认证状态，类似BiometricManager.canAuthenticate()的返回值
     */
    fun canAuthenticate(): Int {
        // All availability checks below reach the manager through this call, using the
        // constructor's strength, which is BIOMETRIC_WEAK unless overridden.
        return biometricManager.canAuthenticate(authenticatorStrength)
    }

    /**
     * 是否可以进行生物识别
     *
     * @return true表示可以进行生物识别，false表示不可以
     */
    fun isBiometricAvailable(): Boolean {
        // True only when canAuthenticate returns BIOMETRIC_SUCCESS and biometrics are not switched
        // off through BiometricAuthEnableUtil. Once the first clause holds, the status already
        // differs from NONE_ENROLLED.
        return isHardwareAuthAvailable() && canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }
    /**
     * 是否支持生物识别硬件
     */
    fun isHardwareAuthAvailable(): Boolean {
        return isHardwareSupported() && !BiometricAuthEnableUtil.isBiometricDisabled()
    }

    /**
     * 是否支持生物识别功能
     */
    fun isHardwareSupported(): Boolean {
        return canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }
    /**
     * User cancel and the negative button get their own callbacks; every other error code is
     * forwarded unchanged with its message.
     */
    class AuthCallback(private val callback: BiometricAuthCallback) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            LogUtil.d(TAG, "onAuthenticationError: $errorCode, $errString")
            when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED -> {
                    callback.onCancel()
                }

                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    callback.onNegativeButtonCallBack()
                }

                else -> {
                    callback.onAuthenticationError(errorCode, errString)
                }
            }
        }

        override fun onAuthenticationFailed() {
            // BiometricPrompt reports an unrecognized attempt here while the prompt stays open, so
            // the caller may receive -2 several times before a later success or error.
            callback.onAuthenticationError(-2, "onAuthenticationFailed")
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            callback.onAuthenticationSucceeded()
        }
    }
    fun authenticate2(
        fragment: Fragment,
        title: String?, subtitle: String,
        description: String?,
        allowDeviceCredential: Boolean,
        negativeText: String?,
        callback: BiometricAuthCallback
    ) {
        authenticateWith(fragment, title, subtitle, description, allowDeviceCredential,negativeText, callback)
    }
    fun authenticateActivity(
        activity: FragmentActivity,
        title: String?, subtitle: String,
        description: String?,
        allowDeviceCredential: Boolean,
        negativeText: String?,
        callback: BiometricAuthCallback
    ) {
        authenticateWith(activity, title, subtitle, description, allowDeviceCredential, negativeText,callback)
    }

    /**
     * Takes Any so both entry points share one path. An object that is neither a FragmentActivity
     * nor a Fragment passes the support check but starts no prompt and never invokes the callback.
     * Code -1 below marks an unsupported device.
     */
    fun authenticateWith(obj:Any,
                         title: String?, subtitle: String,
                         description: String?,
                         allowDeviceCredential: Boolean,
                         negativeText: String?,
                         callback: BiometricAuthCallback){
        // 先检查硬件支持状态
        if (!isHardwareSupported()) {
            // 设备不支持生物识别，直接返回错误
            callback.onAuthenticationError(
                -1,"无法进行生物识别")
            return
        }
        val promptInfo = buildPromptInfo( title,subtitle,description, allowDeviceCredential,negativeText)
        val authCallback = AuthCallback(callback)
        when(obj){
            is FragmentActivity -> {
                createActivityPrompt(obj,authCallback).authenticate(promptInfo)
            }
            is Fragment -> {
                createFragmentPrompt(obj,authCallback).authenticate(promptInfo)
            }
        }

    }

    /**
     * 构建生物识别认证提示信息
     *
     * @return PromptInfo对象，用于认证
     */
    fun buildPromptInfo(title:String?,subtitle:String,description: String?,allowDeviceCredential: Boolean,negativeText:String?): BiometricPrompt.PromptInfo {
        // 构建认证提示信息
        val _authenticatorStrength = if (allowDeviceCredential) {
            // With the default strength, BIOMETRIC_WEAK (255) or DEVICE_CREDENTIAL (32768) gives
            // 33023, which lets the lock-screen credential stand in for a biometric.
            authenticatorStrength or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        } else {
            authenticatorStrength
        }
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title?: context.getString(R.string.dialog_give_fingerprint))
            .setSubtitle(subtitle)
            .setDescription(description?: context.getString(R.string.dialog_please_verify_fingerprint))
        // androidx rejects a negative button combined with DEVICE_CREDENTIAL when build runs, so
        // the button text is set only when credentials are not allowed.
        if (!allowDeviceCredential) {
            builder.setNegativeButtonText(negativeText?:"取消")
        }
        return builder
            .setAllowedAuthenticators(_authenticatorStrength)
            .build()
    }

    fun createActivityPrompt (activity:FragmentActivity,callback: BiometricPrompt.AuthenticationCallback):BiometricPrompt {
        // The main executor delivers AuthCallback events on the UI thread.
        return BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(context),
            callback
        )
    }

    fun createFragmentPrompt (fragment:Fragment,callback: BiometricPrompt.AuthenticationCallback):BiometricPrompt {
        return BiometricPrompt(
            fragment,
            ContextCompat.getMainExecutor(context),
            callback
        )
    }
    /**
     * Creates a P-256 EC key usable only for signing with SHA-256, SHA-384 or SHA-512. Because
     * user authentication is required, the private key cannot sign until the user has
     * authenticated.
     */
    fun generateKeyPair2(keyName: String): KeyPair {
        val keyGenerator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC, // dealing with elliptic curve keys
            "AndroidKeyStore"
        )

        val builder = KeyGenParameterSpec
            .Builder(keyName,KeyProperties.PURPOSE_SIGN)
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1")) // secp ⟶ family, r1 ⟶ P-256
            .setDigests(
                KeyProperties.DIGEST_SHA256,
                KeyProperties.DIGEST_SHA384,
                KeyProperties.DIGEST_SHA512
            )
            .setUserAuthenticationRequired(true)
        keyGenerator.initialize(
            builder.build()
        )
        return keyGenerator.generateKeyPair()
    }

    companion object {
        private const val TAG = "BiometricAuthHelper"
    }

    /**
     * 生成ECDSA签名
     *
     * @param keyName 密钥名称
     * @return Signature对象
     */
    fun createSignature(keyName:String): Signature {
        // getKeyPair returns null when the alias is absent, and the null private key then reaches
        // initSign; in init, any resulting exception is caught.
        val keyPair = getKeyPair(keyName)
        return Signature.getInstance("SHA256withECDSA").apply {
            initSign(keyPair?.private)
        }
    }

    /**
     * 获取密钥对
     *
     * @param keyName 密钥名称
     * @return KeyPair对象
     */
    fun getKeyPair(keyName:String): KeyPair? {
        // AndroidKeyStore must be loaded with a null parameter before aliases can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
            load(null)
        }
        // The public key comes from the certificate stored with the entry. The private key is read
        // with a null password.
        if (keyStore.containsAlias(keyName)) {
            // Get public key
            val publicKey = keyStore.getCertificate(keyName).publicKey
            // Get private key
            val privateKey = keyStore.getKey(keyName, null) as PrivateKey
            // Return a key pair
            return KeyPair(publicKey, privateKey)
        }
        return null
    }
}
