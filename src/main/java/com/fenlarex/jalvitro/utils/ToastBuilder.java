/*
 * Builds and shows custom-view toasts. The singleton hands out Builder instances, which are inner
 * classes tied to it. Each Builder creates a Toast and inflates a default text layout; its setters
 * change the duration, gravity, text or the whole view, and show pushes view, gravity, offsets and
 * duration into the Toast. showSuccess takes the same path with a success layout whose text view
 * it sizes first.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlarex.R;

public class ToastBuilder {

    private static ToastBuilder INSTANCE = new ToastBuilder();

    public static ToastBuilder getInstance(){
        return INSTANCE;
    }

    public Builder newBuilder(Context context){
        return new Builder(context);
    }

    public void showSuccess(Context context, String message){
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_toast_success, null);
        // Fixes the message box at 117 by 38 dp, converted to pixels for this device's density.
        int px = ScreenUtils.dp2px(context, 117);
        int px1 = ScreenUtils.dp2px(context, 38);
        TextView textView = contentView.findViewById(R.id.text);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = px;
        layoutParams.height = px1;
        textView.setText(message);
        Builder builder = newBuilder(context);
        builder.setView(contentView)
                .show();

    }

    /**
     * Non-static, so it can only be created through an outer ToastBuilder, which newBuilder
     * supplies.
     */
    public class Builder {

        private final int DEFAULT_COLOR = 0x12000000;
        private View mView;
        private Context mContext;
        private TextView mTextView;
        private Toast mToast;
        /**
         * Defaults are centered gravity, zero offsets and a short duration. xOffset and yOffset
         * have no setters here, so show always uses 0, 0.
         */
        private int mGravity = Gravity.CENTER;
        private int xOffset = 0;
        private int yOffset = 0;
        private int backgroundColor = DEFAULT_COLOR;
        private int bgResource = -1;
        private int messageColor = DEFAULT_COLOR;
        private int mDuration = Toast.LENGTH_SHORT;

        public Builder(Context context) {
            this.mContext = context;

            mToast = new Toast(mContext);

            // The default layout's root view is the TextView itself
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_default, null);
            mTextView = (TextView) mView;
        }

        public Builder setDuration(int duration) {
            this.mDuration = duration;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        /**
         * Writes into the default TextView; once setView replaces the view, this text no longer
         * appears in the toast.
         */
        public Builder setText(String text) {
            mTextView.setText(text);
            return this;
        }

        public Builder setView(View view) {
            this.mView = view;
            return this;
        }

        public void show() {
            mToast.setView(mView);
            mToast.setGravity(mGravity, xOffset, yOffset);
            mToast.setDuration(mDuration);
            mToast.show();
        }

    }
}
