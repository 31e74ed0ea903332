package com.fenlarex.jalvitro.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a secret (the pay password) with the server's RSA public key before it is sent.
 */
public final class EncryptUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private EncryptUtil() {
    }

    /**
     * @param text      the plain text
     * @param publicKey the Base64 X.509 public key the server gave with the verify session
     * @return the Base64 cipher text, or null when the key is empty or not a valid RSA key
     */
    public static String enc(String text, String publicKey) {
        if (text == null || TextUtils.isEmpty(publicKey)) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("EncryptUtil: encrypt failed: " + e);
            return null;
        }
    }
}
