package unnamed;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;

/**
 * A view built from a VirtualView template: the native view that shows it, the data it is bound
 * to (its view cache) and the action (link) it opens when tapped. A template sets its attributes
 * by id (the attribute name's id in the string table); a value "${field}" is kept in the view
 * cache and read from the item data each time the view is bound.
 */
public class Component {

    protected final VafContext mContext;
    protected final ComponentData mViewCache;
    protected View mNativeView;
    protected String mAction;

    public Component(VafContext context) {
        this(context, new ComponentData());
    }

    public Component(VafContext context, ComponentData componentData) {
        mContext = context;
        mViewCache = componentData;
    }

    public View getNativeView() {
        return mNativeView;
    }

    public ComponentData getViewCache() {
        return mViewCache;
    }

    public String getAction() {
        return mAction;
    }

    /** Sets a string attribute; false when this view has no attribute of that id. */
    public boolean setAttribute(int key, String value) {
        if (key == "action".hashCode()) {
            if (ValueConverter.isExpression(value)) {
                mViewCache.cacheAttribute(this, key, value, 2);
            } else {
                mAction = value;
            }
            return true;
        }
        return false;
    }

    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setAttribute(int key, Object value) {
        return false;
    }

    public boolean setAttribute(int key, AttributeValue value) {
        return false;
    }

    /** Called once the attributes of a binding are set, to show them. */
    public void onParseValueFinished() {
    }

    /** Clears what the last binding showed, before the view is bound again. */
    public void reset() {
    }

    /** Binds item data: clears the view, sets the attributes kept from the template, then shows them. */
    public void setVData(Object data) {
        reset();
        mViewCache.bind(data);
        onParseValueFinished();
    }

    /** Reports a tap to the click processors of the VafContext (event type 0). */
    public boolean click() {
        RecyclableEventContext eventContext = RecyclableEventContext.obtain(mContext, this);
        boolean handled = mContext.getEventManager().emitEvent(0, eventContext);
        eventContext.recycle();
        return handled;
    }

    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
    }

    public void comLayout(int l, int t, int r, int b) {
    }

    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    }

    public void onComLayout(boolean changed, int l, int t, int r, int b) {
    }

    public int getComMeasuredWidth() {
        return 0;
    }

    public int getComMeasuredHeight() {
        return 0;
    }

    public boolean isContainer() {
        return false;
    }

    /** Makes a widget of a template: a new component over the given view cache. */
    public interface ComponentCreator {
        Component create(VafContext context, ComponentData componentData);
    }
}
