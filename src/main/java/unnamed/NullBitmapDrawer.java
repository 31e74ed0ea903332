/*
 * Supplies a BitmapDrawer whose draw ignores the canvas, paint, frame number and input bitmap and
 * returns null for every call, so it produces no frame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NullBitmapDrawer extends BitmapDrawer<BitmapSource, DrawParams> {
    public int count = 0;
    public NullBitmapDrawer(
          BitmapSource bitmapSource) {
        super(bitmapSource);
    }

    @Override
    public Bitmap draw(Canvas mCanvas, Paint mPaint, int frameNum, Bitmap inBitmap,
          DrawParams extra) {
        return null;
    }
}
