package com.fenlarex.jalvitro.common.helper;

import android.content.Context;

import com.fenlarex.jalvitro.network.exceptions.ApiException;

import java.util.HashSet;
import java.util.Set;

import unnamed.ErrorCallback;
import unnamed.ErrorHandlerFactory;

/**
 * The page's default error display (message toast, network-error text), which subclasses extend
 * for their own codes. Codes added with addErrorCode are not shown at all.
 */
public class DefaultErrorHandler implements ErrorCallback {

    private final Context context;

    private final ErrorCallback defaultDisplay;

    private final Set<Integer> silentCodes = new HashSet<>();

    public DefaultErrorHandler(Context context) {
        this.context = context;
        this.defaultDisplay = ErrorHandlerFactory.create(context);
    }

    /**
     * Marks an ApiException code as handled elsewhere, so showError skips it.
     */
    public void addErrorCode(int code) {
        silentCodes.add(code);
    }

    @Override
    public void showError(Throwable e) {
        if (e == null) {
            return;
        }
        if (e instanceof ApiException && silentCodes.contains(((ApiException) e).getCode())) {
            return;
        }
        defaultDisplay.showError(e);
    }
}
