/*
 * Bottom toolbar of the image picker. It inflates a layout resource into itself, then finds the
 * original-size checkbox, the size label and the send button. Ticking the checkbox colours the
 * size label with the accent colour, and unticking turns it gray. The caller supplies what the
 * send button does through setSendBtnClickListener.
 */
package com.fenlarex.jalvitro.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import unnamed.AppResources;

/**
 * 图片选择的底部工具条
 */
public class ImagePickerBottomLayout extends RelativeLayout {

    /**
     * Bound by bindViews during construction from the inflated layout.
     */
    public CheckBox originalCheckBox;
    public TextView sizeText;
    public TextView sendButton;
    public int hintRes;

    public ImagePickerBottomLayout(Context context) {
        this(context, null);
    }

    public ImagePickerBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePickerBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come first, because the child views only exist afterwards. If the layout
     * lacks one of the ids, findViewById returns null and setting the checkbox listener throws.
     */
    public final void initView() {
        inflate(getContext(), AppResources.LayoutRes.layout_image_pick_bottom, this);
        bindViews();
    }

    public final void bindViews() {
        originalCheckBox = findViewById(AppResources.IdRes.original_checkbox);
        sizeText = findViewById(AppResources.IdRes.original_size);
        sendButton = findViewById(AppResources.IdRes.send);
        originalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sizeText.setTextColor(isChecked ? ContextCompat.getColor(getContext(), AppResources.Colors.color_48baf3) : ContextCompat.getColor(getContext(), AppResources.Colors.gray));
            }
        });
    }

    /**
     * The listener is attached to the send button itself, not to the toolbar.
     */
    public void setSendBtnClickListener(OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public void setTextHint(@StringRes int stringRes) {
        this.hintRes = stringRes;
    }
}
