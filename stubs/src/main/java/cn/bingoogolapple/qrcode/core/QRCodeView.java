// Stand-in for BGAQRCode's QRCodeView: the scanner view (a camera device, so it never decodes here) and its Delegate callbacks.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    private Delegate delegate;
    private final ScanBoxView scanBoxView;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Starts the camera. */
    public void startCamera() {
        cameraOn = true;
    }

    /** Stops spotting and the camera. */
    public void stopCamera() {
        spotting = false;
        cameraOn = false;
    }

    /** Starts spotting codes and shows the scan box. */
    public void startSpotAndShowRect() {
        spotting = true;
        scanBoxView.setVisibility(VISIBLE);
    }

    /** Starts spotting codes again. */
    public void startSpot() {
        spotting = true;
    }

    /** Turns the torch on. */
    public void openFlashlight() {
        flashOn = true;
    }

    /** Turns the torch off. */
    public void closeFlashlight() {
        flashOn = false;
    }

    /** Releases the camera for good. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
