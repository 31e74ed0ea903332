/*
 * Binds a LinearLayout-rooted form to typed fields: five TextViews, an EditText, two GatInputView
 * fields, a GatMultiInputView, two nested LinearLayouts and a RoundButton. bind looks up each
 * child by id in a fixed order and throws, naming the first id it cannot find. The root itself
 * fills both rootView and containerLayout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;
import com.fenlarex.jalvitro.gatui.views.input.GatMultiInputView;

public final class ClipboardAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView buttonClear;

    @NonNull
    public final TextView buttonClipAndRecognize;

    @NonNull
    public final TextView buttonRecognize;

    @NonNull
    public final EditText clipboardContentEdit;

    @NonNull
    public final GatInputView mobileInput;

    @NonNull
    public final GatInputView receiverInput;

    /**
     * Not looked up by id: bind stores the root itself here, so containerLayout and rootView are
     * the same object.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout manualRecognizeLayout;

    @NonNull
    public final LinearLayout selectorLayout;

    @NonNull
    public final GatMultiInputView detailsAddressInput;

    @NonNull
    public final RoundButton saveButton;

    @NonNull
    public final TextView areaView;

    @NonNull
    public final TextView selectAddressView;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private ClipboardAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonClear,
            @NonNull TextView buttonClipAndRecognize, @NonNull TextView buttonRecognize,
            @NonNull EditText clipboardContentEdit, @NonNull GatInputView mobileInput,
            @NonNull GatInputView receiverInput, @NonNull LinearLayout containerLayout,
            @NonNull LinearLayout manualRecognizeLayout, @NonNull LinearLayout selectorLayout,
            @NonNull GatMultiInputView detailsAddressInput, @NonNull RoundButton saveButton,
            @NonNull TextView areaView, @NonNull TextView selectAddressView) {
        this.rootView = rootView;
        this.buttonClear = buttonClear;
        this.buttonClipAndRecognize = buttonClipAndRecognize;
        this.buttonRecognize = buttonRecognize;
        this.clipboardContentEdit = clipboardContentEdit;
        this.mobileInput = mobileInput;
        this.receiverInput = receiverInput;
        this.containerLayout = containerLayout;
        this.manualRecognizeLayout = manualRecognizeLayout;
        this.selectorLayout = selectorLayout;
        this.detailsAddressInput = detailsAddressInput;
        this.saveButton = saveButton;
        this.areaView = areaView;
        this.selectAddressView = selectAddressView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipboardAddressBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when a break leaves the block it still names the
        // view that was not found.
        int id;
        // A null from any lookup breaks out of this labeled block and skips the constructor.
        // Lookups run top to bottom, so only the first missing id is reported even if several are
        // absent.
        missingId: {
            id = R.id.buttonClear;
            TextView buttonClear = ViewBindings.findChildViewById(rootView, id);
            if (buttonClear == null) {
                break missingId;
            }

            id = R.id.buttonClipAndRecognize;
            TextView buttonClipAndRecognize = ViewBindings.findChildViewById(rootView, id);
            if (buttonClipAndRecognize == null) {
                break missingId;
            }

            id = R.id.buttonRecognize;
            TextView buttonRecognize = ViewBindings.findChildViewById(rootView, id);
            if (buttonRecognize == null) {
                break missingId;
            }

            // The result is cast to the declared type at the assignment, so a view of another type
            // under this id throws ClassCastException rather than breaking out.
            id = R.id.editTextClipboardContent;
            EditText clipboardContentEdit = ViewBindings.findChildViewById(rootView, id);
            if (clipboardContentEdit == null) {
                break missingId;
            }

            id = R.id.ilMobile;
            GatInputView mobileInput = ViewBindings.findChildViewById(rootView, id);
            if (mobileInput == null) {
                break missingId;
            }

            id = R.id.ilReceiver;
            GatInputView receiverInput = ViewBindings.findChildViewById(rootView, id);
            if (receiverInput == null) {
                break missingId;
            }

            // The root is cast directly rather than found, so no id check or break can happen for
            // this field. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.llManualRecognize;
            LinearLayout manualRecognizeLayout = ViewBindings.findChildViewById(rootView, id);
            if (manualRecognizeLayout == null) {
                break missingId;
            }

            id = R.id.llSelector;
            LinearLayout selectorLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectorLayout == null) {
                break missingId;
            }

            // milDetailsAddress resolves to the GatMultiInputView, unlike ilMobile and ilReceiver,
            // which resolve to GatInputView.
            id = R.id.milDetailsAddress;
            GatMultiInputView detailsAddressInput = ViewBindings.findChildViewById(rootView, id);
            if (detailsAddressInput == null) {
                break missingId;
            }

            // findChildViewById searches rootView's children, so an id placed on the root itself
            // would not be found.
            id = R.id.rbSave;
            RoundButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tvArea;
            TextView areaView = ViewBindings.findChildViewById(rootView, id);
            if (areaView == null) {
                break missingId;
            }

            id = R.id.tvSelectAddress;
            TextView selectAddressView = ViewBindings.findChildViewById(rootView, id);
            if (selectAddressView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; containerLayout is passed alongside
            // rootView even though both are the root.
            return new ClipboardAddressBinding((LinearLayout) rootView, buttonClear,
                    buttonClipAndRecognize, buttonRecognize, clipboardContentEdit, mobileInput,
                    receiverInput, containerLayout, manualRecognizeLayout, selectorLayout,
                    detailsAddressInput, saveButton, areaView, selectAddressView);
        }
        // Only reached through a break; getResourceName gives the saved id in package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
