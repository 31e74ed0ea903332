package com.fenlarex.jalvitro.enctool.core;

import android.net.Uri;

import unnamed.EncryptionHelper;

/**
 * 加密工具类
 *
 * @Description: 加密工具类
 */
public class EncUtils {
    /**
     * Shared helper built once in the static block below and used by every encrypt call.
     */
    public static final EncryptionHelper encryptor;

    /*
     * jni
     */
    static {
        // The native library must load before any native method here is called; if it is missing,
        // class initialisation fails and every member of this class becomes unusable.
        System.loadLibrary("enc"); // 加载本地enc库
        encryptor = new EncryptionHelper(2);
    }


    /**
     * 获取请求签名uri
     *
     * @param uri    request 请求 uri
     * @param method request 请求 method
     * @return 签名结果
     */
    public static native String getRequestSignatureWithUri(Uri uri, String method);

    /**
     * 获取请求签名url
     *
     * @param urlString uri 请求 urlString
     * @param method    request 请求 method
     * @return 签名结果
     */
    public static native String getRequestSignature(String urlString, String method);

    /**
     * 输入字符串加密
     *
     * @param input text字符串加密
     * @return 加密内容
     */
    public static native String input2Md5(String input);

    /**
     * byte[] 加密
     *
     * @param input 需要加密的byte数组
     * @return md5 加密内容
     */
    public static native String byteArray2Md5(byte[] input);

    /**
     * rsa 公钥加密
     *
     * @param input     需要加密的byte数组
     * @param publicKey 公钥byte数组
     * @return 加密后的byte数组
     */
    public static native byte[] encryptByRSAPubKey(byte[] input, byte[] publicKey);


    /**
     * rsa 私钥解密
     *
     * @param info       需要解密的byte数组
     * @param privateKey 私钥byte数组
     * @return 解密后的byte数组
     */
    public static native byte[] decryptByRSAPrivateKey(byte[] info, byte[] privateKey);


    /**
     * aes 加密
     *
     * @return 加密字节流
     */
    public static native byte[] encryptByAES(byte[] input);

    /**
     * aes 解密
     *
     * @return 解密字节流
     */
    public static native byte[] decryptByAES(byte[] encryptInfo);

    /**
     * Goes through the shared helper, not native code, so it depends only on the helper built in
     * the static block.
     */
    public static String encrypt(String text, String password) {
        return encryptor.encrypt(text, password);
    }
}
