/*
 * An error handler that behaves like DefaultErrorHandler, except that it displays nothing for one
 * specific API error code.
 */
package com.fenlarex.fingerprint.helper;

import android.content.Context;

import com.fenlarex.jalvitro.common.helper.DefaultErrorHandler;
import com.fenlarex.jalvitro.network.exceptions.ApiException;

public class OpenTouchPayErrorHandler extends DefaultErrorHandler {

    public OpenTouchPayErrorHandler(Context context) {
        super(context);
    }

    @Override
    public void showError(Throwable error) {
        if (error instanceof ApiException) {
            ApiException e = (ApiException) error;
            // Only ApiException code 1008510006 is silenced. Every other code, and any throwable
            // that is not an ApiException, reaches the default display.
            switch (e.getCode()) {
                case 1008510006:
                    return;
                default:
                    break;
            }
        }
        super.showError(error);
    }

}
