/*
 * Shows a waiting dialog pinned to the bottom of the screen at full width, with a spinning image
 * and a close button. onCreateDialog builds the view, animation and window settings each time the
 * dialog is created. Both the cancel and the dismiss paths hide the soft keyboard through the
 * hosting activity.
 */
package com.fenlarex.jalvitro.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.fenlarex.jalvitro.utils.SoftKeyboardUtil;

import unnamed.R;

public class PayWaitingDialog extends DialogFragment {
    private View mRootView;
    private ImageView ivwPayLoading;
    private ImageView mBtnClose;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The keyboard is hidden here and again in onDismiss, so both a cancel and an explicit
        // dismiss, such as the close button, clear it.
        SoftKeyboardUtil.hideSoftInput(getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SoftKeyboardUtil.hideSoftInput(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_waiting, null);
        Dialog dlg = new Dialog(getActivity(), R.style.down_dialog_style);
        dlg.setContentView(mRootView);
        ivwPayLoading = mRootView.findViewById(R.id.ivw_pay_loading);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        // The rotation starts as soon as the view is built, before the dialog is shown.
        ivwPayLoading.startAnimation(animation);
        mBtnClose = mRootView.findViewById(R.id.btn_close);
        // Dismissing from the close button goes through onDismiss, which also hides the keyboard.
        mBtnClose.setOnClickListener(v -> PayWaitingDialog.this.dismiss());
        Window window = dlg.getWindow();
        // Window settings apply only when the dialog has a window. Zero decor padding together
        // with MATCH_PARENT width lets the dialog span edge to edge at the bottom.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dlg;
    }
}
