// Stand-in for BGAQRCode's ScanBoxView: the frame drawn over the camera preview; only its width is set by callers.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {

    private int rectWidth;

    public ScanBoxView(Context context) {
        super(context);
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
    }
}
