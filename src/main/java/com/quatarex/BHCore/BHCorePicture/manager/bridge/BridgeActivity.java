package com.quatarex.BHCore.BHCorePicture.manager.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quatarex.BHCore.BHCorePicture.manager.TakePhotoManager;

import unnamed.IntentFactory;

/**
 * Launches the camera or the gallery for TakePhotoManager and passes the result to its handler.
 */
public class BridgeActivity extends Activity {

    private ActivityResultHandler delegate;

    private void launchCamera() {
        Intent intent = IntentFactory.cameraIntent();
        startActivityForResult(intent, 200);
    }

    private void launchGallery() {
        startActivityForResult(IntentFactory.galleryIntent(TakePhotoManager.galleryArgument), 100);
    }

    public void handleIntent(Intent intent) {
        // The handler is read from TakePhotoManager's static field on every intent, so it must be
        // set before this activity starts.
        delegate = TakePhotoManager.resultHandler;
        // A missing "type" defaults to 0, which opens the gallery; any other value opens the
        // camera.
        int intExtra = intent.getIntExtra("type", 0);
        if (intExtra == 0) {
            launchGallery();
        } else {
            launchCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the delegate, including both request codes (100 and 200) and
        // cancellations; after a process restore no delegate is left to take it. The activity
        // finishes after one result.
        if (delegate != null) {
            delegate.handleResult(requestCode, resultCode, data);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A recreated activity (rotation, process restore) waits for the picker it already opened.
        if (savedInstanceState == null) {
            handleIntent(intent);
        } else {
            delegate = TakePhotoManager.resultHandler;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept while the activity is only recreated, for the new instance to pass the result on.
        if (isFinishing() && delegate != null) {
            delegate.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }
}
