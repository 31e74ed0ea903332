// Stand-in for VirtualView's VafContext: the context, activity, string table and templates virtual views are built with.
package com.tmall.wireless.vaf.framework;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tmall.wireless.vaf.framework.cm.ContainerService;
import com.tmall.wireless.vaf.virtualview.event.EventManager;

import unnamed.VirtualViewImageLoader;

public class VafContext {

    private final Context mContext;

    private final StringLoader mStringLoader = new StringLoader();

    private final List<byte[]> mTemplates = new ArrayList<>();

    private final ContainerService mContainerService = new ContainerService();

    private final EventManager mEventManager = new EventManager();

    private final VirtualViewImageLoader mImageLoader;

    public VafContext(Context context) {
        mContext = context;
        mImageLoader = VirtualViewImageLoader.create(context);
    }

    /** The app's loader that image components ask for their pictures. */
    public void setImageLoaderAdapter(VirtualViewImageLoader.ImageLoadListener adapter) {
        mImageLoader.setListener(adapter);
    }

    public VirtualViewImageLoader getImageLoader() {
        return mImageLoader;
    }

    /** The context views are made with. */
    public Context forViewConstruction() {
        return mContext;
    }

    /** The container service. */
    public ContainerService getContainerService() {
        return mContainerService;
    }

    /** The event manager that click and exposure processors register with. */
    public EventManager getEventManager() {
        return mEventManager;
    }

    /** The activity behind the context, or null. */
    public Activity getCurActivity() {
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
    public StringLoader getStringLoader() {
        return mStringLoader;
    }

    /** Keeps a compiled template; the templates given so far are in {@link #getTemplates()}. */
    public void loadTemplate(byte[] template) {
        if (template != null) {
            mTemplates.add(template);
        }
    }

    /**
     * The widget id a loaded template shows a type with, or -1. A template here is UTF-8 text: a
     * first line "type:widget id", then a line "attribute=value" for each attribute it sets on the
     * widget; the last template loaded for a type wins.
     */
    public int getTemplateWidget(String type) {
        String[] lines = templateLines(type);
        if (lines == null) {
            return -1;
        }
        try {
            return Integer.parseInt(lines[0].substring(lines[0].lastIndexOf(':') + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The attributes (name, value) the template of a type sets on its widget. */
    public List<String[]> getTemplateAttributes(String type) {
        List<String[]> attributes = new ArrayList<>();
        String[] lines = templateLines(type);
        for (int i = 1; lines != null && i < lines.length; i++) {
            int eq = lines[i].indexOf('=');
            if (eq > 0) {
                attributes.add(new String[]{lines[i].substring(0, eq).trim(), lines[i].substring(eq + 1).trim()});
            }
        }
        return attributes;
    }

    private String[] templateLines(String type) {
        String[] found = null;
        for (byte[] template : mTemplates) {
            String[] lines = new String(template, StandardCharsets.UTF_8).split("\n");
            int colon = lines[0].lastIndexOf(':');
            if (colon > 0 && lines[0].substring(0, colon).equals(type)) {
                found = lines;
            }
        }
        return found;
    }

    public List<byte[]> getTemplates() {
        return Collections.unmodifiableList(mTemplates);
    }
}
