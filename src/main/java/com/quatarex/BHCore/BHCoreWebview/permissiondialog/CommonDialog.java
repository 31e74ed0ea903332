/*
 * A dialog with an optional title, message, icon, start and bottom descriptions, seven permission
 * rows (location, device, read storage, write storage, camera, microphone, phone) and positive and
 * negative buttons. Callers set it up with chained setters that only store values. No view is
 * touched until onCreate loads the "common_dialog_layout" layout, finds its views, applies the
 * stored state through updateViews and wires the buttons to the listener. The style, the layout
 * and every view id are looked up by name with getIdentifier in the context's package, so the app
 * must ship resources with exactly those names. show() runs updateViews again after the base show,
 * which applies values changed since the last display.
 */
package com.quatarex.BHCore.BHCoreWebview.permissiondialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonDialog extends Dialog {

    /**
     * The two callbacks fire on button clicks. The dialog never dismisses itself on a click, so
     * the listener has to call dismiss if the dialog should close.
     */
    public static interface CommonDialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * The field is public and can be set directly or through setClickListener. It is read when a
     * click happens, so swapping it after showing takes effect on the next click.
     */
    public CommonDialogListener clickListener;
    private Button positiveButton;
    private Button negativeButton;
    private TextView titleView;
    private TextView messageView;
    private TextView bottomView;
    private ImageView iconImage;
    private View titleLineView;
    private View columnLineView;
    private TextView startDescriptionView;
    private String positiveText;
    private String negativeText;
    private String titleText;
    private String messageText;
    private String startDescriptionText;
    private String bottomText;

    /**
     * -1 means no icon, and updateViews then hides the image. Nothing shown here assigns it
     * another value.
     */
    private int iconResId = -1;
    private boolean hideButtons = false;

    /**
     * Every permission flag starts false, so a row stays hidden unless its setter turns it on
     * before the views are updated.
     */
    private boolean locationVisible = false;
    private boolean deviceVisible = false;
    private boolean readStorageVisible = false;
    private boolean writeStorageVisible = false;
    private boolean cameraVisible = false;
    private boolean microphoneVisible = false;
    private boolean phoneVisible = false;

    private LinearLayout locationLayout;
    private LinearLayout deviceLayout;
    private LinearLayout readStorageLayout;
    private LinearLayout writeStorageLayout;
    private LinearLayout cameraLayout;
    private LinearLayout microphoneLayout;
    private LinearLayout phoneLayout;

    private TextView locationDescriptionView;
    private TextView deviceDescriptionView;
    private TextView readStorageDescriptionView;
    private TextView writeStorageDescriptionView;
    private TextView cameraDescriptionView;
    private TextView microphoneDescriptionView;
    private TextView phoneDescriptionView;

    /**
     * The constructor context is kept because every resource lookup and getString-style call uses
     * its package and resources.
     */
    private Context context;

    public CommonDialog(Context context) {
        // getIdentifier returns 0 when no style named "CustomDialog" exists, and a theme id of 0
        // makes Dialog use its default dialog theme.
        super(context, context.getResources().getIdentifier("CustomDialog", "style", context.getPackageName()));
        this.context = context;
    }

    /**
     * Must run after findViews, since it sets listeners on the button fields. A click with no
     * listener set simply returns.
     */
    private void bindClickListeners() {
        positiveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener == null) {
                            return;
                        }
                        clickListener.onPositiveClick();
                    }
                });

        negativeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener == null) {
                            return;
                        }
                        clickListener.onNegativeClick();
                    }
                });
    }

    private void findViews() {
        // Each id is looked up by name at runtime, and a name missing from the package gives 0.
        int negativeId = context.getResources().getIdentifier("negative", "id", context.getPackageName());
        int positiveId = context.getResources().getIdentifier("positive", "id", context.getPackageName());
        int titleId = context.getResources().getIdentifier("title", "id", context.getPackageName());
        int titleLineId = context.getResources().getIdentifier("titleLine", "id", context.getPackageName());
        int messageId = context.getResources().getIdentifier("message", "id", context.getPackageName());
        int imageId = context.getResources().getIdentifier("image", "id", context.getPackageName());
        int columnLineId = context.getResources().getIdentifier("column_line", "id", context.getPackageName());
        int startDescriptionId = context.getResources().getIdentifier("startDescription", "id", context.getPackageName());
        int bottomId = context.getResources().getIdentifier("bottomTv", "id", context.getPackageName());
        int locationLayoutId = context.getResources().getIdentifier("locationIcon", "id", context.getPackageName());
        int deviceLayoutId = context.getResources().getIdentifier("deviceIcon", "id", context.getPackageName());
        int readStorageLayoutId = context.getResources().getIdentifier("readStorageIcon", "id", context.getPackageName());
        int writeStorageLayoutId = context.getResources().getIdentifier("writeStorageIcon", "id", context.getPackageName());
        int cameraLayoutId = context.getResources().getIdentifier("cameraIcon", "id", context.getPackageName());
        int microphoneLayoutId = context.getResources().getIdentifier("microphoneIcon", "id", context.getPackageName());
        int phoneLayoutId = context.getResources().getIdentifier("phoneIcon", "id", context.getPackageName());
        int locationDescriptionId = context.getResources().getIdentifier("locationDescription", "id", context.getPackageName());
        int deviceDescriptionId = context.getResources().getIdentifier("deviceDescription", "id", context.getPackageName());
        int readStorageDescriptionId = context.getResources().getIdentifier("readStorageDescription", "id", context.getPackageName());
        int writeStorageDescriptionId = context.getResources().getIdentifier("writeStorageDescription", "id", context.getPackageName());
        int cameraDescriptionId = context.getResources().getIdentifier("cameraDescription", "id", context.getPackageName());
        int microphoneDescriptionId = context.getResources().getIdentifier("microphoneDescription", "id", context.getPackageName());
        int phoneDescriptionId = context.getResources().getIdentifier("phoneDescription", "id", context.getPackageName());
        
        // findViewById only finds these views after setContentView, which is why onCreate calls
        // findViews after loading the layout.
        this.negativeButton = findViewById(negativeId);
        this.positiveButton = findViewById(positiveId);
        this.titleView = findViewById(titleId);
        this.titleLineView = findViewById(titleLineId);
        this.messageView = findViewById(messageId);
        this.iconImage = findViewById(imageId);
        this.columnLineView = findViewById(columnLineId);
        this.startDescriptionView = findViewById(startDescriptionId);
        this.bottomView = findViewById(bottomId);
        this.locationLayout = findViewById(locationLayoutId);
        this.deviceLayout = findViewById(deviceLayoutId);
        this.readStorageLayout = findViewById(readStorageLayoutId);
        this.writeStorageLayout = findViewById(writeStorageLayoutId);
        this.cameraLayout = findViewById(cameraLayoutId);
        this.microphoneLayout = findViewById(microphoneLayoutId);
        this.phoneLayout = findViewById(phoneLayoutId);
        
        this.locationDescriptionView = findViewById(locationDescriptionId);
        this.deviceDescriptionView = findViewById(deviceDescriptionId);
        this.readStorageDescriptionView = findViewById(readStorageDescriptionId);
        this.writeStorageDescriptionView = findViewById(writeStorageDescriptionId);
        this.cameraDescriptionView = findViewById(cameraDescriptionId);
        this.microphoneDescriptionView = findViewById(microphoneDescriptionId);
        this.phoneDescriptionView = findViewById(phoneDescriptionId);
    }

    private void updateViews() {
        // The title and its divider line are shown or hidden together, so an empty or null title
        // leaves no stray line.
        if (!TextUtils.isEmpty(titleText)) {
            this.titleView.setText(titleText);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleLineView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
            this.titleLineView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(messageText)) {
            this.messageView.setText(messageText);
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            this.bottomView.setText(bottomText);
            this.bottomView.setVisibility(View.VISIBLE);
        } else {
            this.bottomView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(startDescriptionText)) {
            this.startDescriptionView.setText(startDescriptionText);
            this.startDescriptionView.setVisibility(View.VISIBLE);
        } else {
            this.startDescriptionView.setVisibility(View.GONE);
        }
        // A null or empty positiveText makes the button show the default OK label instead, and the
        // negative button below falls back to a cancel label the same way.
        if (!TextUtils.isEmpty(positiveText)) {
            this.positiveButton.setText(positiveText);
        } else {
            this.positiveButton.setText("确定");
        }
        if (!TextUtils.isEmpty(negativeText)) {
            this.negativeButton.setText(negativeText);
        } else {
            this.negativeButton.setText("取消");
        }
        // Only a value other than -1 loads an image; otherwise the image view is removed from
        // layout with GONE.
        if (iconResId != -1) {
            iconImage.setImageResource(iconResId);
            iconImage.setVisibility(View.VISIBLE);
        } else {
            iconImage.setVisibility(View.GONE);
        }
        // hideButtons hides only the negative button and the column line between the buttons. The
        // positive button always stays visible, so the dialog then has a single button.
        if (hideButtons) {
            negativeButton.setVisibility(View.GONE);
            columnLineView.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
        // Each permission row toggles its icon layout and its description together, so a row
        // appears or disappears as a whole.
        if (locationVisible) {
            locationLayout.setVisibility(View.VISIBLE);
            locationDescriptionView.setVisibility(View.VISIBLE);
        } else {
            locationLayout.setVisibility(View.GONE);
            locationDescriptionView.setVisibility(View.GONE);
        }
        if (deviceVisible) {
            deviceLayout.setVisibility(View.VISIBLE);
            deviceDescriptionView.setVisibility(View.VISIBLE);
        } else {
            deviceLayout.setVisibility(View.GONE);
            deviceDescriptionView.setVisibility(View.GONE);
        }
        if (readStorageVisible) {
            readStorageLayout.setVisibility(View.VISIBLE);
            readStorageDescriptionView.setVisibility(View.VISIBLE);
        } else {
            readStorageLayout.setVisibility(View.GONE);
            readStorageDescriptionView.setVisibility(View.GONE);
        }
        if (writeStorageVisible) {
            writeStorageLayout.setVisibility(View.VISIBLE);
            writeStorageDescriptionView.setVisibility(View.VISIBLE);
        } else {
            writeStorageLayout.setVisibility(View.GONE);
            writeStorageDescriptionView.setVisibility(View.GONE);
        }
        if (cameraVisible) {
            cameraLayout.setVisibility(View.VISIBLE);
            cameraDescriptionView.setVisibility(View.VISIBLE);
        } else {
            cameraLayout.setVisibility(View.GONE);
            cameraDescriptionView.setVisibility(View.GONE);
        }
        if (microphoneVisible) {
            microphoneLayout.setVisibility(View.VISIBLE);
            microphoneDescriptionView.setVisibility(View.VISIBLE);
        } else {
            microphoneLayout.setVisibility(View.GONE);
            microphoneDescriptionView.setVisibility(View.GONE);
        }
        if (phoneVisible) {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneDescriptionView.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
            phoneDescriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Like every setter here, this only stores the value and returns this for chaining. After the
     * dialog has been shown, the new value appears only at the next show(), because no setter
     * calls updateViews.
     */
    public CommonDialog setBottomText(String bottomText) {
        this.bottomText = bottomText;
        return this;
    }

    public CommonDialog setCameraVisible(boolean cameraVisible) {
        this.cameraVisible = cameraVisible;
        return this;
    }

    public CommonDialog setDeviceVisible(boolean deviceVisible) {
        this.deviceVisible = deviceVisible;
        return this;
    }

    public CommonDialog setLocationVisible(boolean locationVisible) {
        this.locationVisible = locationVisible;
        return this;
    }

    public CommonDialog setMessageText(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public CommonDialog setMicrophoneVisible(boolean microphoneVisible) {
        this.microphoneVisible = microphoneVisible;
        return this;
    }

    public CommonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public CommonDialog setClickListener(CommonDialogListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public CommonDialog setPhoneVisible(boolean phoneVisible) {
        this.phoneVisible = phoneVisible;
        return this;
    }

    public CommonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CommonDialog setReadStorageVisible(boolean readStorageVisible) {
        this.readStorageVisible = readStorageVisible;
        return this;
    }

    public CommonDialog setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is looked up by name. setContentView must run before findViews, or every
        // view lookup fails.
        int layoutId = context.getResources().getIdentifier("common_dialog_layout", "layout", context.getPackageName());
        setContentView(layoutId);
        // A touch outside does not cancel the dialog, but the back key still can, because
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        // The order matters: findViews fills the view fields, updateViews reads them, and
        // bindClickListeners needs the button fields set.
        findViews();
        updateViews();
        bindClickListeners();
    }

    public CommonDialog setStartDescriptionText(String startDescription) {
        this.startDescriptionText = startDescription;
        return this;
    }

    public CommonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonDialog setWriteStorageVisible(boolean writeStorageVisible) {
        this.writeStorageVisible = writeStorageVisible;
        return this;
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, which already calls updateViews. The
        // extra call here is what applies setter changes on later shows of the same dialog.
        super.show();
        updateViews();
    }
}
