// Stand-in for BGAQRCode's QRCodeView: only its Delegate, the callbacks a scanning screen implements.
package cn.bingoogolapple.qrcode.core;

public abstract class QRCodeView {

    private QRCodeView() {
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
