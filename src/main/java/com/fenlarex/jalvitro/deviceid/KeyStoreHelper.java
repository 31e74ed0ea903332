/*
 * Writes a string to a file as AES/GCM ciphertext and reads it back. The key comes from HEX_CHARS
 * and the IV from getIv, and both methods use the same values, so decryptFile reads back what
 * encryptFile wrote. Constructing the helper opens the AndroidKeyStore and, if alias
 * KEYSTORE_GIVE_CLIENT is absent, generates an RSA key pair there through ensureKey and
 * generateRsaKey. Text is converted with the platform default charset in both directions.
 */
package com.fenlarex.jalvitro.deviceid;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.fenlarex.jalvitro.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在设备文件中读写 AES 加密的内容
 *
 * 首次使用时在 Android KeyStore 中生成 RSA 密钥对
 */
public class KeyStoreHelper {
    public static final char[] HEX_CHARS = {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'K', 'E', 'Y', '_'};
    public KeyStore keyStore;

    /**
     * Any failure is only printed, so the object is still built. If getInstance threw, keyStore
     * stays null.
     */
    public KeyStoreHelper(Context context) {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            String alias = "KEYSTORE_GIVE_CLIENT";
            if (!keyStore.containsAlias(alias)) {
                ensureKey(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void encryptFile(String filePath, String srcStr) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        FileOutputStream outputStream = null;
        CipherOutputStream cipherOutputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getAesKey(), new IvParameterSpec(getIv()));
            cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            cipherOutputStream.write(srcStr.getBytes());
        } finally {
            // The cipher stream is closed first: its close runs doFinal, writing the final block
            // and the GCM tag, and closes the file stream beneath it.
            IOUtils.close(cipherOutputStream);
            IOUtils.close(outputStream);
        }
    }

    public String decryptFile(String filePath) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        CipherInputStream cipherInputStream = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getAesKey(), new IvParameterSpec(getIv()));
            cipherInputStream = new CipherInputStream(new FileInputStream(filePath), cipher);
            // Reads in 2048-byte chunks until read returns -1, and collects the plaintext in
            // memory.
            byte[] bytes = new byte[1024 * 2];
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            int len;
            while ((len = cipherInputStream.read(bytes)) >= 0) {
                builder.write(bytes, 0, len);
            }
            return new String(builder.toByteArray());
        } finally {
            // Closing the cipher stream also closes the FileInputStream it wraps.
            IOUtils.close(cipherInputStream);
        }
    }

    /**
     * 对称加密密钥
     */
    public final SecretKeySpec getAesKey() {
        // The 16 characters give a 16-byte AES key when the default charset encodes each in one
        // byte.
        byte[] key = new String(HEX_CHARS).getBytes();
        return new SecretKeySpec(key, "AES");
    }

    public final byte[] getIv() {
        return "clientDeviceIdKeyStoreIvParameterSpec".getBytes();
    }

    public final void ensureKey(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        generateRsaKey();
    }


    public final void generateRsaKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyPairGenerator keyPairGenerator;
        String alias = "KEYSTORE_GIVE_CLIENT";
        // Generates the pair inside AndroidKeyStore under the alias, for encryption and decryption
        // with PKCS#1 padding and SHA-256 or SHA-512 digests. generateKeyPair stores it there, so
        // the constructor's containsAlias check finds it next time.
        keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
        keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        keyPairGenerator.generateKeyPair();
    }

}
