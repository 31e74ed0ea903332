/*
 * Makes an image component whose native view is a GImageHotZoneNativeView, fed with a list of
 * image map entries and an aspect ratio. The constructor resolves the key id of "maps" by name.
 * setAttribute parses a literal maps value as JSON into the list and caches expression values. It
 * takes the ratio from the float attribute and caches the string form. onParseValueFinished passes
 * the collected maps and ratio to the native view before the superclass finishes.
 */
package com.fenlarex.jalvitro.cms.widgets;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.fenlarex.jalvitro.cms.entity.ImageMapEntity;
import com.tmall.wireless.vaf.framework.VafContext;

import io.realm.internal.Keep;

import java.util.ArrayList;
import java.util.List;

import unnamed.Component;
import unnamed.ComponentData;
import unnamed.NativeImageComponent;
import unnamed.ValueConverter;

@Keep
public class GHotZoneImageView extends NativeImageComponent {
    private static final String TAG = "GHotZoneImageView";

    /**
     * Replaced as a whole on each literal maps value, and left empty when the JSON yields null.
     */
    private final List<ImageMapEntity> maps = new ArrayList<>();

    /**
     * Stays 0 until a float value arrives for key 108285963.
     */
    private Float mImageRatio = 0.0F;

    /**
     * String id for the name "maps", resolved once per instance so incoming keys can be compared
     * against it.
     */
    private int mapsId;

    // 外部配置的图片自适应比例
    @Override
    public boolean setAttribute(int key, float value) {
        // The ratio is recorded before delegating, so it is kept whatever the superclass returns.
        switch (key) {
            case 108285963:
                mImageRatio = value;
                break;
        }
        return super.setAttribute(key, value);
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            // Handled only when the superclass declines the key. A literal value such as a JSON
            // array of two entries is parsed with Gson, and those two entries replace everything
            // held before.
            if (key == mapsId) {
                if (ValueConverter.isExpression(value)) {
                    mViewCache.cacheAttribute(this, mapsId, value,
                            2);
                } else {
                    Gson gson = new Gson();
                    List<ImageMapEntity> mapList = gson.fromJson(value, new TypeToken<List<ImageMapEntity>>() {
                    }.getType());
                    maps.clear();
                    if (mapList != null) {
                        maps.addAll(mapList);
                    }
                }
            } else {
                switch (key) {
                    case 108285963:
                        mViewCache.cacheAttribute(this, 108285963, value,
                                1);
                        break;
                    default:
                        // Any other key the superclass declined returns false, so the caller knows
                        // it was not consumed.
                        return false;
                }
            }
            ret = true;
        }
        return ret;
    }

    public GHotZoneImageView(VafContext context, ComponentData cdata) {
        super(context, cdata);
        mapsId = context.getStringLoader().getStringId("maps", false);
        // Replaces mNative with the hot zone view; the type check in onParseValueFinished relies
        // on this.
        mNative = new GImageHotZoneNativeView(context.forViewConstruction());
    }

    @Override
    public void onParseValueFinished() {
        // The source is set before super.onParseValueFinished, so the native view already holds
        // its maps and ratio when the superclass completes its parsing step.
        if (mNative instanceof GImageHotZoneNativeView) {
            ((GImageHotZoneNativeView) mNative).setSource(maps, mImageRatio);
        }
        super.onParseValueFinished();
    }


    public static class Factory implements Component.ComponentCreator {
        @Override
        public Component create(VafContext context, ComponentData cdata) {
            return new GHotZoneImageView(context, cdata);
        }

    }

}
