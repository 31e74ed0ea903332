/*
 * Activity with no layout. On creation it sends a request for type 5 messages, opens a signed
 * online service web page through ConfigMessenger, and finishes at once. The signature is the
 * upper-case SHA-1 hex of a query string made from a nonce, the server time and the username,
 * joined with a signing key.
 */
package com.fenlarex.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.DateTimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.LoginLabel;
import unnamed.MessageRepository;
import unnamed.PageAnnotation;
import unnamed.UserSession;

@PageAnnotation
@LoginLabel("在线客服")
public class IMCsActivity extends Activity {

    public static void start(Context context){
        context.startActivity(new Intent(context,IMCsActivity.class));
    }

    public static boolean isUserSDkPush = true;
    private static final String TAG = "IMCsActivity";

    private final MessageRepository mModel = new MessageRepository();

    /**
     * The request and the navigation are both started before finish, so the activity never shows
     * its own content.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        readMessage();
        toWebPage();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each digest byte is masked to the range 0 to 255 and written as two lowercase hex digits,
     * padding a single digit with a leading zero, so byte 0x0A gives "0a". SHA-1 yields 20 bytes,
     * so a successful result has 40 characters. str.getBytes uses the platform default charset.
     */
    public static String getSha1(String str) {
        String result = "";
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
            mdTemp.update(str.getBytes());
            byte[] md = mdTemp.digest();
            StringBuffer buf = new StringBuffer();
            for (byte byte0 : md) {
                int i = byte0 & 0xff;
                String s = Integer.toHexString(i);
                if (s.length() < 2) {
                    buf.append(0);
                }
                buf.append(s);
            }
            result = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            // falls back to an empty signature
        }
        return result;
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding. UTF-8 is a charset
     * every Java platform must support, so the catch branch does not run in practice.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void readMessage() {
        // Both the result and any error are discarded.
        mModel.fetchMessagesByType(5)
                .subscribe(result -> { }, throwable -> { });
    }

    /**
     * The nonce is a random integer below 10,000,000. The token is the nonce, the server timestamp
     * and the raw username as web_token. The signature is computed over the token plus the key,
     * and the key itself is left out of the URL. The username is URL-encoded only where it appears
     * as its own parameter, ahead of the token.
     */
    private void toWebPage() {
        int nonce = (int) (Math.random() * 10000000);//随机数
        UserProfile profile = UserSession.getInstance().getProfile();
        String username = profile.getUsername();
        String token = "nonce=" + nonce + "&timestamp=" + DateTimeUtils.getInstance().getCurrServerTime()
                + "&web_token=" + profile.getUsername();
        // The key is signed with the token but not sent in the URL
        String signature = getSha1(token + "&YOUR_SIGN_KEY");
        // toUpperCase converts the lowercase hex from getSha1 to upper case before it is appended
        // as the signature parameter.
        token = token + "&signature=" + signature.toUpperCase();

        String url = "https://im.support.example/im_client/?web_plugin_id=YOUR_PLUGIN_ID&c_cf_WAP用户名=" + encodeParam(username) +
                "&" + token;
        ConfigMessenger.INSTANCE.push(this,url);
    }
}
