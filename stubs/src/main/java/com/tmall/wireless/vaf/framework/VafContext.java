// Stand-in for VirtualView's VafContext (shrunk members): the context, activity, string table and templates virtual views are built with.
package com.tmall.wireless.vaf.framework;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tmall.wireless.vaf.virtualview.event.EventManager;

import unnamed.ImageLoader2;
import unnamed.yl0;

public class VafContext {

    private final Context mContext;

    private final StringLoader mStringLoader = new StringLoader();

    private final List<byte[]> mTemplates = new ArrayList<>();

    private final yl0 mContainerService = new yl0();

    private final EventManager mEventManager = new EventManager();

    private final ImageLoader2 mImageLoader;

    public VafContext(Context context) {
        mContext = context;
        mImageLoader = ImageLoader2.create(context);
    }

    /** The app's loader that image components ask for their pictures. */
    public void setImageLoaderAdapter(ImageLoader2.ImageLoadListener adapter) {
        mImageLoader.setListener(adapter);
    }

    public ImageLoader2 getImageLoader() {
        return mImageLoader;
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

    /**
     * The widget id a loaded template shows a type with, or -1. A template here is the UTF-8 text
     * "type:widget id"; the last template loaded for a type wins.
     */
    public int getTemplateWidget(String type) {
        int widget = -1;
        for (byte[] template : mTemplates) {
            String text = new String(template, StandardCharsets.UTF_8);
            int colon = text.lastIndexOf(':');
            if (colon > 0 && text.substring(0, colon).equals(type)) {
                try {
                    widget = Integer.parseInt(text.substring(colon + 1).trim());
                } catch (NumberFormatException ignored) {
                    // not a template of this form
                }
            }
        }
        return widget;
    }

    public List<byte[]> getTemplates() {
        return Collections.unmodifiableList(mTemplates);
    }
}
