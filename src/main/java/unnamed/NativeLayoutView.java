/*
 * Virtual layout component backed by a real NativeLayoutImpl view. The constructor builds that
 * view from the context and registers this component with it, and the com* measure and layout
 * calls are forwarded to it. The NativeLayoutCallback methods draw, onMeasure and onLayout run the
 * inherited com* implementations instead of this class's overrides. getNativeView exposes the
 * native view, and isContainer reports true.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.view.nlayout.NativeLayoutImpl;

public class NativeLayoutView extends LayoutComponent implements NativeLayoutCallback {

    public NativeLayoutImpl nativeLayout;

    public NativeLayoutView(VafContext context, ComponentData componentData) {
        super(context, componentData);
        nativeLayout = new NativeLayoutImpl(context.forViewConstruction());
        nativeLayout.setVirtualViewOnly(this);

    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        // Records the draw origin before laying out the native view at the same bounds.
        mDrawLeft = l;
        mDrawTop = t;
        nativeLayout.layout(l, t, r, b);
    }


    @Override
    public void comDraw(Canvas canvas) {

    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        nativeLayout.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        nativeLayout.onLayout(changed, l, t, r, b);

    }

    @Override
    public void onComDraw(Canvas canvas) {

    }

    @Override
    public View getNativeView() {
        return nativeLayout;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.comDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calls the parent implementation, because this class's own onComMeasure would forward to
        // nativeLayout again.
        super.onComMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onComLayout(changed, l, t, r, b);
    }

    public static class Factory implements Component.ComponentCreator {

        @Override
        public Component create(VafContext vafContext, ComponentData componentData) {
            return new NativeLayoutView(vafContext, componentData);
        }
    }

}
