// Stand-in for the app's native library libenc (EncUtils' JNI methods), which is not in the tree and can't load on this host; Robolectric runs it in place of the native methods.
package com.fenlarex.jalvitro.enctool.core;

import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and RSA with the JDK. The request signature is the MD5 of the method and the URL (the
 * backend stand-in checks none). The AES pair uses a key of this stand-in's own (the library's
 * is not in the tree), which the backend stand-in seals its contacts chunk files with; values
 * hidden in the tree don't open with it and give null, as an absent library would.
 */
@Implements(EncUtils.class)
public class ShadowEncUtils {

    private static final byte[] AES_KEY = "libenc stand-in!".getBytes(StandardCharsets.US_ASCII);

    @Implementation
    public static byte[] encryptByAES(byte[] input) {
        return aes(Cipher.ENCRYPT_MODE, input);
    }

    @Implementation
    public static byte[] decryptByAES(byte[] encryptInfo) {
        return aes(Cipher.DECRYPT_MODE, encryptInfo);
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AES_KEY, "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static String input2Md5(String input) {
        return input == null ? null : byteArray2Md5(input.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected static String byteArray2Md5(byte[] input) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(input)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static String getRequestSignature(String urlString, String method) {
        return input2Md5(method + " " + urlString);
    }

    @Implementation
    protected static String getRequestSignatureWithUri(Uri uri, String method) {
        return getRequestSignature(uri.toString(), method);
    }

    @Implementation
    protected static byte[] encryptByRSAPubKey(byte[] input, byte[] publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey)));
            return cipher.doFinal(input);
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static byte[] decryptByRSAPrivateKey(byte[] info, byte[] privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
            return cipher.doFinal(info);
        } catch (Exception e) {
            return null;
        }
    }
}
