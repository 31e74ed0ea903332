/*
 * Opens a dialog as soon as it is created, showing a message from the launch intent or a default
 * string resource. Its single button calls LoginHelper.notifyLoginEnd. The back key, outside taps
 * and cancel are all blocked, so that button is the only way to act on the dialog.
 */
package com.fenlarex.jalvitro.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fenlarex.jalvitro.utils.AlertDialogUtils;

import unnamed.LoginResourceIds;
import unnamed.LoginHelper;

public class LogoutExceptionActivity extends Activity {

    private static final String KEY_CONTENT_TIPS="contentTips";

    /**
     * Build the intent here so the message travels under the same extra key that showExitDialog
     * reads.
     */
    public static Intent createIntent(Context context, String keySecretKickedOutMessage) {
        Intent intent = new Intent(context, LogoutExceptionActivity.class);
        intent.putExtra(KEY_CONTENT_TIPS, keySecretKickedOutMessage);
        return intent;
    }

    /**
     * The empty body swallows the back key, so the activity cannot be left around the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExitDialog();
    }

    public final void showExitDialog() {

        final LogoutExceptionActivity activity = this;

        String contentTips = getIntent().getStringExtra(KEY_CONTENT_TIPS);
        String defaultContent = getString(LoginResourceIds.string.string_exit_kicked);
        // A null or empty extra falls back to the default string.
        String contentString = TextUtils.isEmpty(contentTips) ? defaultContent : contentTips;
        AlertDialogUtils.newBuilder(this)
            .setContent(contentString)
            .setOKBtn(LoginResourceIds.string.string_again_login)
            .setOKBtnTextColor(ContextCompat.getColor(this, LoginResourceIds.color.color_ff8453))
            .setOKCallback(() -> {
                //重新登录
                activity.reLogin();
            })
            .setCanceledOnTouchOutside(false)
            .setCancelable(false).show();
    }

    public final void reLogin(){
        LoginHelper.notifyLoginEnd(this);
    }
}
