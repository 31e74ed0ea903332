package com.quatarex.BHCore.BHCorePicture.manager.bridge;

import android.content.Intent;

/**
 * Takes the camera's or the gallery's result that BridgeActivity receives, and is released when
 * BridgeActivity closes.
 */
public interface ActivityResultHandler {
    void handleResult(int requestCode, int resultCode, Intent data);

    void release();
}
