/*
 * Dismisses the QMUI popup when the view it is registered on detaches from its window, so the
 * popup does not outlive that view; attaching does nothing. The isShowing check skips dismiss when
 * the popup is already hidden.
 */
package unnamed;

import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;

class PopupAttachListener implements View.OnAttachStateChangeListener {

    public final QMUIBasePopup popup;

    public PopupAttachListener(QMUIBasePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
