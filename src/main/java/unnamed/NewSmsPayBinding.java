/*
 * Binds the SMS payment layout: a RelativeLayout root holding thirteen required children, namely a
 * pin input, a close icon, a content container, a confirm button, a plain view and eight text
 * views. inflate creates the views and always goes through bind, which looks up each child by its
 * PayR id and builds the binding only when all are found. The first missing child aborts with a
 * NullPointerException that names its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.gatui.views.button.GatAnimationButton;
import com.fenlarex.jalvitro.gatui.views.input.GatNumberPinView;

/**
 * 新短信支付界面的布局绑定
 */
public final class NewSmsPayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Declared as plain View, so any view class with id bottomView satisfies the lookup.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final GatNumberPinView numberPinView;

    @NonNull
    public final IconFontView closeIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final GatAnimationButton confirmButton;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView voiceCaptchaText;

    @NonNull
    public final TextView localPromptText;

    @NonNull
    public final TextView msgPromptText;

    @NonNull
    public final TextView retryMsgText;

    @NonNull
    public final TextView servicePromptText;

    /**
     * 标题
     */
    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which passes only views it has already found.
     */
    private NewSmsPayBinding(@NonNull RelativeLayout rootView, @NonNull View bottomView,
            @NonNull GatNumberPinView numberPinView, @NonNull IconFontView closeIcon,
            @NonNull LinearLayout contentLayout, @NonNull GatAnimationButton confirmButton,
            @NonNull TextView balanceText, @NonNull TextView feeText,
            @NonNull TextView voiceCaptchaText, @NonNull TextView localPromptText,
            @NonNull TextView msgPromptText, @NonNull TextView retryMsgText,
            @NonNull TextView servicePromptText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.numberPinView = numberPinView;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.voiceCaptchaText = voiceCaptchaText;
        this.localPromptText = localPromptText;
        this.msgPromptText = msgPromptText;
        this.retryMsgText = retryMsgText;
        this.servicePromptText = servicePromptText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewSmsPayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in a fixed order, and the first failure breaks out of the labelled block
        // with id still holding the missing id. Only that one is reported, even if later views are
        // also absent.
        missingId: {
            id = PayR.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = PayR.id.gnpMsg;
            // findChildViewById infers its return type from the variable, so a view of another
            // class under gnpMsg fails here with ClassCastException rather than returning null.
            GatNumberPinView numberPinView = ViewBindings.findChildViewById(rootView, id);
            if (numberPinView == null) {
                break missingId;
            }

            id = PayR.id.iconClose;
            IconFontView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = PayR.id.llContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = PayR.id.rbConfirm;
            GatAnimationButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = PayR.id.tvBalance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = PayR.id.tvFee;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = PayR.id.tvGetVoiceCaptcha;
            TextView voiceCaptchaText = ViewBindings.findChildViewById(rootView, id);
            if (voiceCaptchaText == null) {
                break missingId;
            }

            id = PayR.id.tvLocalPrompt;
            TextView localPromptText = ViewBindings.findChildViewById(rootView, id);
            if (localPromptText == null) {
                break missingId;
            }

            id = PayR.id.tvMsgPrompt;
            TextView msgPromptText = ViewBindings.findChildViewById(rootView, id);
            if (msgPromptText == null) {
                break missingId;
            }

            id = PayR.id.tvRetryMsg;
            TextView retryMsgText = ViewBindings.findChildViewById(rootView, id);
            if (retryMsgText == null) {
                break missingId;
            }

            id = PayR.id.tvServicePrompt;
            TextView servicePromptText = ViewBindings.findChildViewById(rootView, id);
            if (servicePromptText == null) {
                break missingId;
            }

            id = PayR.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the root cast assumes the layout's
            // root is a RelativeLayout.
            return new NewSmsPayBinding((RelativeLayout) rootView, bottomView, numberPinView,
                    closeIcon, contentLayout, confirmButton, balanceText, feeText,
                    voiceCaptchaText, localPromptText, msgPromptText, retryMsgText,
                    servicePromptText, titleText);
        }
        // Runs only after a break; getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NewSmsPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSmsPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for the
        // root from that parent without adding it.
        View root = inflater.inflate(PayR.layout.layout_fragment_new_sms_pay, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; with attachToParent true and a null parent this
            // call throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
