/*
 * Creates, when absent, an RSA key pair under the alias KEYSTORE_GIVE_CLIENT in the Android
 * keystore, and reads and writes strings to files with AES/GCM. The constructor picks
 * KeyGenParameterSpec from API 23 and KeyPairGeneratorSpec below it. writeEncrypted and
 * readEncrypted build the same AES key from KEY_CHARS and the same IV from a fixed string, so a
 * file written by one can be read back by the other.
 */
package com.fenlarex.jalvitro.security;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import com.fenlarex.jalvitro.utils.IOUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {

    private static final char[] KEY_CHARS = {
            'R', 'E', 'P', 'L', 'A', 'C', 'E', '_',
            'W', 'I', 'T', 'H', '_', 'K', 'E', 'Y'};

    private KeyStore keyStore;

    //1.1 实例化KeyStore
    public KeyStoreHelper(Context context) {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded, with a null parameter, before
            // containsAlias or other queries work.
            keyStore.load(null);
            //别名不存在时才创建
            if (!keyStore.containsAlias("KEYSTORE_GIVE_CLIENT")) {
                //创建key
                createKey(context);
            }

        } catch (Exception e) {
            // Failures are only printed, so the constructor never throws and the key pair may be
            // missing afterwards.
            e.printStackTrace();
        }
    }

    private void createKey(Context context) throws Exception {
        // Example: API 23 or higher takes createRsaKey; API 21 takes createLegacyRsaKey.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            createRsaKey();
        } else {
            createLegacyRsaKey(context);
        }
    }

    //1.2 创建新的证书
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void createRsaKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"
        );
        // The pair is limited to encrypt and decrypt with PKCS#1 padding and SHA-256 or SHA-512
        // digests.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("KEYSTORE_GIVE_CLIENT",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    //API 小于 23 时，用KeyPairGeneratorSpec生成
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void createLegacyRsaKey(Context context)
            throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
        //指定主题、序列号、有效期（30年）
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 30);

        // The self-signed certificate uses the alias as common name and serial number 10, valid
        // from now for 30 years.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias("KEYSTORE_GIVE_CLIENT")
                .setSubject(new X500Principal("CN=KEYSTORE_GIVE_CLIENT"))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"
        );
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    /**
     * 用固定字符生成AES密钥
     */
    private SecretKeySpec buildAesKey() throws Exception {
        // getBytes uses the platform default charset; in ASCII-compatible charsets the 16
        // characters give 16 bytes, an AES-128 key length.
        byte[] keyBytes = new String(KEY_CHARS).getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES/GCM/NoPadding");
        return keySpec;
    }


    private byte[] getIv() {
        return "clientDeviceIdKeyStoreIvParameterSpec".getBytes();
    }


    /**
     * 读取并解密文件内容，对应writeEncrypted方法
     *
     * @param path
     * @return 返回解密后的内容 eg: clientId
     */
    public String readEncrypted(String path) throws Exception {
        CipherInputStream inputStream = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, buildAesKey(), new IvParameterSpec(getIv()));

            inputStream = new CipherInputStream(new FileInputStream(path), cipher);
            byte[] buffer = new byte[2048];
            StringBuilder sb = new StringBuilder();
            int readLen;
            // read returns -1 only at end of stream, so the loop collects every decrypted chunk,
            // up to 2048 bytes at a time.
            while ((readLen = inputStream.read(buffer)) >= 0) {
                // Each chunk is decoded with the default charset, the same one writeEncrypted uses
                // to encode the value.
                sb.append(new String(buffer, 0, readLen));
            }
            return sb.toString();

        } finally {
            // Closing in finally releases the file even when init or reading throws; the failure
            // still propagates to the caller.
            IOUtils.close(inputStream);
        }
    }

    /**
     * 加密后存储到文件，对应readEncrypted方法
     *
     * @param path
     * @param value 被加密的内容，eg： clientId
     */
    public void writeEncrypted(String path, String value) throws Exception {
        CipherOutputStream outputStream = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, buildAesKey(), new IvParameterSpec(getIv()));

            outputStream = new CipherOutputStream(new FileOutputStream(path), cipher);
            outputStream.write(value.getBytes());
        } finally {
            // Closing the stream finishes the cipher, which for GCM writes the remaining
            // ciphertext and the authentication tag, so this step completes the file.
            IOUtils.close(outputStream);
        }
    }

}
