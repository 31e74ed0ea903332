/*
 * Does nothing on success or error, so callers can subclass it and override only the callback they
 * need.
 */
package com.fenlarex.jalvitro.unirouter.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleOpenUriCallback implements OpenUriCallback {
    @Override
    public void onSuccess(@NonNull String uri) {
    }

    @Override
    public void onError(@Nullable Throwable e) {
    }
}
