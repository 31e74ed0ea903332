/*
 * Bundles a keystore stream and its type, PKCS12 by default, with a password made by
 * Base64-decoding fileTag and AES-decrypting it through EncUtils.
 */
package unnamed

import android.util.Base64
import com.fenlarex.jalvitro.enctool.core.EncUtils
import java.io.InputStream

class KeyStoreConfig(
    val type: String = "PKCS12",
    val inputStream: InputStream,
    fileTag: String
) {

    val password = String(EncUtils.decryptByAES(Base64.decode(fileTag, Base64.DEFAULT)))

}
