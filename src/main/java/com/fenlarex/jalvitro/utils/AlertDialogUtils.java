/*
 * Builds and shows an AppCompat AlertDialog from values gathered on a fluent Builder. The setters
 * only store fields, and the string-resource overloads resolve through the Builder's context at
 * the moment they are called. show() copies the stored values into an AlertDialog.Builder,
 * skipping unset or empty ones, then creates and shows the dialog, colours its buttons, and
 * returns it. Closing the dialog with the back key or an outside touch runs neither Callback.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * 通用提示对话框：标题（可选）、内容文字或内容 View、确定/取消两个按钮
 */
public final class AlertDialogUtils {

    private AlertDialogUtils() {
    }

    /**
     * 按钮点击回调；对话框在回调前已关闭
     */
    public interface Callback {
        void onClick();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private View mContentView;
        private CharSequence mOKBtn;
        private CharSequence mCancelBtn;
        /**
         * Null means the button keeps its theme colour; these fields are set only through the two
         * colour setters.
         */
        private Integer mOKBtnTextColor;
        private Integer mCancelBtnTextColor;
        private Callback mOKCallback;
        private Callback mCancelCallback;
        /**
         * Defaults to cancelable. Dialog.setCanceledOnTouchOutside(true) makes a dialog cancelable
         * again, so pairing it with setCancelable(false) still leaves the back key working.
         */
        private boolean mCancelable = true;
        /**
         * Boxed so that null means AlertDialog's own outside-touch default is left untouched.
         */
        private Boolean mCanceledOnTouchOutside;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            return setTitle(mContext.getString(title));
        }

        public Builder setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder setContent(@StringRes int content) {
            return setContent(mContext.getString(content));
        }

        /**
         * 自定义内容，显示在内容文字的位置
         */
        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        public Builder setOKBtn(CharSequence text) {
            mOKBtn = text;
            return this;
        }

        public Builder setOKBtn(@StringRes int text) {
            return setOKBtn(mContext.getString(text));
        }

        public Builder setCancelBtn(CharSequence text) {
            mCancelBtn = text;
            return this;
        }

        public Builder setCancelBtn(@StringRes int text) {
            return setCancelBtn(mContext.getString(text));
        }

        public Builder setOKBtnTextColor(@ColorInt int color) {
            mOKBtnTextColor = color;
            return this;
        }

        public Builder setCancelBtnTextColor(@ColorInt int color) {
            mCancelBtnTextColor = color;
            return this;
        }

        public Builder setOKCallback(Callback callback) {
            mOKCallback = callback;
            return this;
        }

        public Builder setCancelCallback(Callback callback) {
            mCancelCallback = callback;
            return this;
        }

        /**
         * 返回键能否关闭；不能时点外部也不关闭
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            mCanceledOnTouchOutside = canceled;
            return this;
        }

        /**
         * 没设置文字的按钮不显示
         */
        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setCancelable(mCancelable);
            if (!TextUtils.isEmpty(mTitle)) {
                builder.setTitle(mTitle);
            }
            // A content view takes the place of the text: with both set, mContent is not shown.
            if (mContentView != null) {
                builder.setView(mContentView);
            } else if (!TextUtils.isEmpty(mContent)) {
                builder.setMessage(mContent);
            }
            if (!TextUtils.isEmpty(mOKBtn)) {
                // The lambda reads mOKCallback only when the button is clicked, so a callback set
                // on this Builder after show() is the one that runs.
                builder.setPositiveButton(mOKBtn, (dialog, which) -> onButton(dialog, mOKCallback));
            }
            if (!TextUtils.isEmpty(mCancelBtn)) {
                builder.setNegativeButton(mCancelBtn, (dialog, which) -> onButton(dialog, mCancelCallback));
            }
            AlertDialog dialog = builder.create();
            // Applied after create() because AlertDialog.Builder has no setter for outside
            // touches.
            if (mCanceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            dialog.show();
            // Colours go on after show(), because an AlertDialog builds its button views while it
            // is being shown. applyTextColor also ignores a null button or a null colour.
            applyTextColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mOKBtnTextColor);
            applyTextColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mCancelBtnTextColor);
            return dialog;
        }

        /**
         * Static and given the callback as an argument, so the same dismiss-then-call step serves
         * both buttons; a null callback just closes the dialog.
         */
        private static void onButton(DialogInterface dialog, Callback callback) {
            dialog.dismiss();
            if (callback != null) {
                callback.onClick();
            }
        }

        private static void applyTextColor(Button button, Integer color) {
            if (button != null && color != null) {
                button.setTextColor(color);
            }
        }
    }
}
