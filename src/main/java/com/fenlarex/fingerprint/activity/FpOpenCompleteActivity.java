/*
 * Shows the screen after fingerprint payment is switched on. initData stores the enabled flag
 * through FingerprintPayPrefs. Both the on-screen back control and the hardware back key open
 * MainActivity and then finish this activity, so this screen is not left on the back stack.
 */
package com.fenlarex.fingerprint.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.home.activity.MainActivity;

import unnamed.FingerprintPayPrefs;
import unnamed.LoginLabel;

@LoginLabel("指纹开启成功")
public class FpOpenCompleteActivity extends BaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_fingerprint_start_complete;
    }

    @Override
    public void initData() {
        FingerprintPayPrefs.INSTANCE.enableFingerprintPay(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            startActivity(new Intent(getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getContext(), MainActivity.class));
            finish();
            // Returning true consumes the back key, so the default handling, which would only
            // close this screen, does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
