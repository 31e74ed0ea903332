/*
 * Carries the arguments of a view event: activity, VafContext, component, view, MotionEvent and an
 * extras map. Instances are reused through a static pool. obtain or obtainFull takes the head of
 * the pool or builds a new instance, and recycle appends the object back and clears its
 * references.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.tmall.wireless.vaf.framework.VafContext;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 事件参数容器，通过对象池复用
 */
public class RecyclableEventContext {
    public Activity activity;
    public VafContext vafContext;
    public Component node;
    public View view;
    public MotionEvent event;

    /**
     * The pool is shared by every caller and has no size limit or locking. Entries are taken from
     * the front and added at the back.
     */
    public static List pool = new LinkedList();
    public HashMap extras;

    /**
     * activity comes from the context's current activity, and view and event stay null.
     */
    public RecyclableEventContext(VafContext context, Component component) {
        vafContext = context;
        activity = context.getCurActivity();
        node = component;
        extras = new HashMap();
    }

    public RecyclableEventContext(VafContext context, Component component, View view, MotionEvent event) {
        this.vafContext = context;
        this.activity = context.getCurActivity();
        this.node = component;
        this.view = view;
        this.event = event;
        this.extras = new HashMap();
    }

    /**
     * Drops the pooled instances. Instances that callers already hold are not affected.
     */
    public static void clearPool() {
        pool.clear();
    }

    /**
     * The view is the component's native view, or, if that is null, the view held by its view
     * cache. A null component gives a null view, and the event is always null.
     */
    public static RecyclableEventContext obtain(VafContext context, Component component) {
        View nativeView = null;
        if(component != null){
            nativeView = component.getNativeView();
            if(nativeView == null && component.getViewCache() != null){
                nativeView = component.getViewCache().getView();
            }
        }

        return obtainFull(context, component, nativeView, null);
    }

    /**
     * context must not be null, because both branches call context.getCurActivity().
     */
    public static RecyclableEventContext obtainFull(VafContext context, Component component, View view, MotionEvent motionEvent) {
        RecyclableEventContext recyclableEventContext;
        // A reused instance keeps its extras map, emptied at recycle. Only node, view, event,
        // vafContext and activity are reassigned.
        if (pool.size() > 0) {
            recyclableEventContext = (RecyclableEventContext) pool.remove(0);
            recyclableEventContext.node = component;
            recyclableEventContext.view = view;
            recyclableEventContext.event = motionEvent;
            recyclableEventContext.vafContext = context;
            recyclableEventContext.activity = context.getCurActivity();
        } else {
            recyclableEventContext = new RecyclableEventContext(context, component, view, motionEvent);
        }

        return recyclableEventContext;
    }

    /**
     * Call recycle at most once per obtain. A second call would add the same instance to the pool
     * twice, and two later obtains would then share it.
     */
    public void recycle() {
        // Clearing drops the references to the activity, view and event while the object sits in
        // the pool. extras is emptied as well.
        returnToPool(this);
        this.extras.clear();
        this.view = null;
        this.node = null;
        this.activity = null;
        this.vafContext = null;
        this.event = null;
    }

    /**
     * A null argument is ignored.
     */
    public static void returnToPool(RecyclableEventContext recyclableEventContext) {
        if (recyclableEventContext != null) {
            pool.add(recyclableEventContext);
        }

    }
}
