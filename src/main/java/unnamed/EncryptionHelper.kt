package unnamed

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * The Java (OpenSSL-provider) side of EncUtils' RSA encryption: the input is encrypted with the
 * server's RSA public key (Base64 X.509, the config's rsa_pub) and the result Base64-encoded with
 * [base64Flags] (android.util.Base64 flags; 2 is NO_WRAP).
 */
class EncryptionHelper(private val base64Flags: Int) {

    fun encrypt(publicKey: String, input: String): String {
        val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(input.toByteArray(Charsets.UTF_8)), base64Flags)
    }
}
