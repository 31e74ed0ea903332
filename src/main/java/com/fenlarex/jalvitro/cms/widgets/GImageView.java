/*
 * Adds a configurable placeholder to an image component. setAttribute records the placeholder name
 * for the key whose id is resolved from the string "gatPlaceHolder", or caches the value when it
 * is an expression. setPlaceHolder then picks one of three sources: a bundled default bitmap, an
 * http or https URL loaded through setSrc, or a local resource looked up by name.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.StringUtils;
import com.tmall.wireless.vaf.framework.VafContext;

import io.realm.internal.Keep;

import unnamed.Component;
import unnamed.ComponentData;
import unnamed.ImageTarget;
import unnamed.NativeImageComponent;
import unnamed.ValueConverter;

@Keep
public class GImageView extends NativeImageComponent {
    private static final String TAG = "GImageView";

    /**
     * Id of "gatPlaceHolder" from the context's string loader, resolved in the constructor.
     */
    private final int mPlaceHolderId;
    protected String mPlaceHolderResourceName;

    private Context mViewContext;

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        // This check runs whatever the superclass returned, and the method still returns the
        // superclass's result.
        if (key == mPlaceHolderId) {
            if (ValueConverter.isExpression(value)) {
                mViewCache.cacheAttribute(this, mPlaceHolderId, value, 2);
            } else {
                mPlaceHolderResourceName = value;
            }
        }
        return ret;
    }

    public GImageView(VafContext context, ComponentData cdata) {
        super(context, cdata);
        mViewContext = context.forViewConstruction();

        mPlaceHolderId = context.getStringLoader().getStringId("gatPlaceHolder", false);
    }

    public void setPlaceHolder() {
        // An empty name shows the bundled place_holder_cms_default bitmap.
        if (StringUtils.isEmpty(mPlaceHolderResourceName)) {
            mNative.setImageBitmap(BitmapFactory.decodeResource(mViewContext.getResources(),
                    R.drawable.place_holder_cms_default));
        } else {
            try {
                if (URLUtil.isHttpUrl(mPlaceHolderResourceName) || URLUtil.isHttpsUrl(mPlaceHolderResourceName)) {
                    setSrc(mPlaceHolderResourceName);
                } else {
                    // Names that are not URLs are looked up as resource names, and a result of 0
                    // or less leaves the image unchanged.
                    int resID = ImageTarget.getResourceId(mViewContext, mPlaceHolderResourceName);
                    if (resID > 0) {
                        setImageDrawable(ContextCompat.getDrawable(mViewContext, resID), true);
                    }
                }
            } catch (Exception e) {
                // Any failure while applying the placeholder is only printed, and the current
                // image stays.
                e.printStackTrace();
            }
        }
    }

    public static class Factory implements Component.ComponentCreator {
        @Override
        public Component create(VafContext context, ComponentData cdata) {
            return new GImageView(context, cdata);
        }

    }
}
