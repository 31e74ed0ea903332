package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.ToastUtil;

import java.io.IOException;

import com.fenlarex.R;

/**
 * The default error handling of a page: the error's message as a toast; a network failure or an
 * error without a message shows the generic network-error text.
 */
public final class ErrorHandlerFactory {

    private ErrorHandlerFactory() {
    }

    public static ErrorCallback create(final Context context) {
        return new ErrorCallback() {
            @Override
            public void showError(Throwable e) {
                LogUtil.e("ErrorHandler", "page error: " + e);
                if (context == null) {
                    return;
                }
                String message = e instanceof IOException ? null : e.getMessage();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.show(context, R.string.common_error_network);
                } else {
                    ToastUtil.show(context, message);
                }
            }
        };
    }
}
