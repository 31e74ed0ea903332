package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * The system screens BridgeActivity opens for a photo: the camera (which answers a small bitmap
 * under "data") and the gallery (which answers the picked image's content URI).
 */
public class IntentFactory {

    public static Intent cameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public static Intent galleryIntent(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
        return intent;
    }
}
