// Stand-in for VirtualView's VafContext (shrunk members): the context, activity, string table and templates virtual views are built with.
package com.tmall.wireless.vaf.framework;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tmall.wireless.vaf.virtualview.event.EventManager;

import unnamed.yl0;

public class VafContext {

    private final Context mContext;

    private final StringLoader mStringLoader = new StringLoader();

    private final List<byte[]> mTemplates = new ArrayList<>();

    private final yl0 mContainerService = new yl0();

    private final EventManager mEventManager = new EventManager();

    public VafContext(Context context) {
        mContext = context;
    }

    /** The context views are made with. */
    public Context a() {
        return mContext;
    }

    /** The container service (shrunk name d()). */
    public yl0 d() {
        return mContainerService;
    }

    /** The event manager that click and exposure processors register with (shrunk name g()). */
    public EventManager g() {
        return mEventManager;
    }

    /** The activity behind the context, or null. */
    public Activity f() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The string table that names attributes by id. */
    public StringLoader k() {
        return mStringLoader;
    }

    /** Keeps a compiled template; the templates given so far are in {@link #getTemplates()}. */
    public void loadTemplate(byte[] template) {
        if (template != null) {
            mTemplates.add(template);
        }
    }

    public List<byte[]> getTemplates() {
        return Collections.unmodifiableList(mTemplates);
    }
}
