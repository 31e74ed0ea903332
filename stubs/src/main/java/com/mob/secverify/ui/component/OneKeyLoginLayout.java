// Stand-in for SecVerify's OneKeyLoginLayout: the one-key login page (masked number, agreement checkbox, login, other login, back), built from the app's UiSettings.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.secverify.core.CoreManager;
import com.mob.secverify.core.UiSettingsManager;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.login.OneKeyLoginListener;

public class OneKeyLoginLayout extends LinearLayout {

    private final CheckBox agreement;

    public OneKeyLoginLayout(Context context, final OneKeyLoginListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        UiSettings settings = UiSettingsManager.getInstance().getUiSettings();

        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(v -> listener.cancelLogin());
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        if (settings != null && settings.getNavText() != null) {
            title.setText(settings.getNavText());
            title.setTextColor(settings.getNavTextColor());
        }
        addView(title);

        TextView number = new TextView(context);
        number.setText(listener.getFakeNumber());
        number.setTextSize(24);
        addView(number);

        Button login = new Button(context);
        login.setText(settings != null && settings.getLoginBtnText() != null ? settings.getLoginBtnText() : "一键登录");
        addView(login, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView other = new TextView(context);
        other.setText(settings != null && settings.getSwitchAccText() != null ? settings.getSwitchAccText() : "其他方式登录");
        other.setOnClickListener(v -> listener.doOtherLogin());
        addView(other);

        agreement = new CheckBox(context);
        if (settings != null) {
            agreement.setText(settings.buildAgreementText(settings.getAgreementCuccText()));
            agreement.setTextColor(settings.getAgreementColor());
            agreement.setChecked(settings.getCheckboxDefaultState());
            agreement.setGravity(settings.isAgreementGravityLeft() ? Gravity.START : Gravity.CENTER);
        }
        addView(agreement);

        login.setOnClickListener(v -> {
            if (agreement.isChecked()) {
                listener.customizeLogin();
            } else {
                Toast.makeText(getContext(), "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            }
        });

        if (context instanceof Activity) {
            CoreManager.getInstance().setOpenPage((Activity) context);
        }
    }

    public boolean getCheckboxState() {
        return agreement.isChecked();
    }

    public void resetCheckboxState(boolean checked) {
        agreement.setChecked(checked);
    }
}
