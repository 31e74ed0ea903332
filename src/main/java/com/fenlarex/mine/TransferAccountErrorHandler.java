/*
 * Error handler for the transfer-account flow. It suppresses the default error display for a fixed
 * set of API error codes and sends every other error to DefaultErrorHandler.
 */
package com.fenlarex.mine;

import android.content.Context;

import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler;
import com.fenlarex.jalvitro.network.exceptions.ApiException;

public class TransferAccountErrorHandler extends DefaultErrorHandler {

    public TransferAccountErrorHandler(Context context) {
        super(context);
    }

    /**
     * Only an ApiException carries a code. For any listed code the method returns before
     * super.showError, so this handler shows nothing for it. Other throwables and unlisted codes
     * fall through to the default display.
     */
    @Override
    public void showError(Throwable e) {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            switch (code) { // no default error display for these codes
                case 1008310046:
                case 1008310047:
                case 1008310048:
                case 1008310049:
                case 1008310003:
                case 1008510021:
                case 1008510047:
                    return;
            }
        }
        super.showError(e);
    }
}
