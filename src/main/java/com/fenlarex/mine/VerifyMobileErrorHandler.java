/*
 * Error handler for mobile verification. It suppresses the default display for two API error codes
 * and passes every other error to DefaultErrorHandler.
 */
package com.fenlarex.mine;

import android.content.Context;

import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler;
import com.fenlarex.jalvitro.network.exceptions.ApiException;

public class VerifyMobileErrorHandler extends DefaultErrorHandler {


    public VerifyMobileErrorHandler(Context context) {
        super(context);
    }

    /**
     * A throwable that is not an ApiException skips the code check and always reaches
     * super.showError.
     */
    @Override
    public void showError(Throwable e) {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            // no default error display for these codes
            if (code == 1008210103 || code == 1008210107) {
                return;
            }
        }
        super.showError(e);
    }
}
