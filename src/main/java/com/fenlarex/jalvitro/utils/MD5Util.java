/*
 * Gathers hashing and encryption helpers. String MD5, encryption and request signatures are
 * delegated to EncUtils, while a file's MD5 is computed here with MessageDigest over a
 * memory-mapped file. md5 and both file methods turn exceptions into an empty string, and enc
 * turns an empty or null result into one. The value that enc passes to EncUtils lives in a static
 * field, and setPublicKey replaces it for all later calls.
 */
package com.fenlarex.jalvitro.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.fenlarex.jalvitro.enctool.core.EncUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * md5 的工具类
 */
@Keep
public class MD5Util {

    private static final String TAG = "MD5Util";
    private static final int STRING_MAX_LENGHT = 1000;

    /**
     * Default returned by getPublicKey until setPublicKey replaces it. enc reads it afresh on
     * every call.
     */
    private static String sPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDxOL2gVOb7R4dZR0c2SALRVjdItgSVfkybnGqQOwEyVnX49LIaHAbGTIDlRN93MKVA4Jd8Ed0XfeXVBnwRb9BgrQ+EKZTZRGpbfC9bGp+E8umB2CFi1BF3Yo6OIbbw2iPUvh/mEZHeHC+HQ4UomPuLKq3MGVvU8762u+VuqDI+lwIDAQAB";


    public static String md5(String key) {
        try {
            return EncUtils.input2Md5(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String enc(String str) {
        String encrypt = getEncryptByOpenssl(str);
        return TextUtils.isEmpty(encrypt)? "" : encrypt;
    }

    private static String getEncryptByOpenssl(String str) {
        // Sent to the reporter even when debug logging is off, because isReport is true.
        LogUtil.d(TAG, "use opensslEnc", true);

        return EncUtils.encrypt(getPublicKey(), str);
    }

    public static void setPublicKey(String publicKey) {
        MD5Util.sPublicKey = publicKey;
    }

    public static String getPublicKey() {
        return sPublicKey;
    }

    /**
     * 获取文件的MD5值
     *
     * @param filePath 文件路径
     */
    public static String getFileMD5(String filePath) {
        File file = new File(filePath);
        // A file that FileUtils.isFileExists rejects yields "" without being opened.
        if (!FileUtils.isFileExists(file)) {
            return "";
        }
        return getMd5ByFile(file);
    }

    public static String getMd5ByFile(File file) {
        StringBuilder md5 = null;
        try (FileInputStream in = new FileInputStream(file)) {
            MappedByteBuffer byteBuffer =
                    in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteBuffer);
            // Signum 1 keeps the number positive, so toString(16) has no minus sign. It does drop
            // leading zero digits, and the loop pads back to 32 hex characters. For example, a
            // digest whose first byte is 0x0a prints 31 digits, so one "0" is prepended.
            BigInteger bi = new BigInteger(1, md.digest());
            md5 = new StringBuilder(bi.toString(16));
            while (md5.length() < 32) {
                md5.insert(0, "0");
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        // md5 is still null only when an exception came before the StringBuilder was created; the
        // result is then "".
        return (md5 == null ? new StringBuilder("") : md5).toString();
    }

    /**
     * 返回接口请求签名
     */
    public static String getAppRequestSignature(String url, String token) {
        return EncUtils.getRequestSignature(url, token);
    }



}
