package unnamed;

import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;

/**
 * A view built from a VirtualView template: the native view that shows it, the data it is bound
 * to (its view cache) and the action (link) it opens when tapped.
 */
public class Component {

    protected final VafContext mContext;
    protected final ViewCache mViewCache = new ViewCache();
    protected View mNativeView;
    protected String mAction;

    public Component(VafContext context) {
        mContext = context;
    }

    public View getNativeView() {
        return mNativeView;
    }

    public ViewCache getViewCache() {
        return mViewCache;
    }

    public String getAction() {
        return mAction;
    }

    /**
     * The view a component is shown in and the item data bound to it.
     */
    public static class ViewCache {
        private View mView;
        private Object mData;

        public void setData(View view, Object data) {
            mView = view;
            mData = data;
        }

        public View getView() {
            return mView;
        }

        /** The bound item data (shrunk name). */
        public Object d() {
            return mData;
        }
    }
}
