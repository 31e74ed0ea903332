/*
 * Extends a text component with three extra string keys and one int key that sets the text style.
 * The string keys are only cached in the view cache for later resolution, while the int form of
 * the style key writes mTextStyle directly. The Object and AttributeValue setters and
 * onParseValueFinished only delegate.
 */
package com.fenlarex.jalvitro.cms.widgets;

import com.tmall.wireless.vaf.framework.VafContext;

import io.realm.internal.Keep;

import unnamed.AttributeValue;
import unnamed.Component;
import unnamed.ComponentData;
import unnamed.TextComponent;

@Keep
public class GTextView extends TextComponent {

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        // Only keys the superclass rejects reach this switch, and any other key still returns
        // false.
        if (!ret) {
            boolean dataChanged = false;
            switch (key) {
                case -1048634236: {
                    // The string form of the style key is cached rather than parsed here, while
                    // the int overload below stores it directly.
                    mViewCache.cacheAttribute(this, -1048634236, value, 0);
                    dataChanged = true;
                    break;
                }
                case 102977279:
                    mViewCache.cacheAttribute(this, 102977279, value, 0);
                    dataChanged = true;
                    break;
                case 390232059:
                    mViewCache.cacheAttribute(this, 390232059, value, 0);
                    dataChanged = true;
                    break;
            }
            if (dataChanged) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            switch (key) {
                case -1048634236: // Text Style
                    // Stored exactly as given, with no range check.
                    mTextStyle = value;
                    ret = true;
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, Object value) {
        return super.setAttribute(key, value);
    }

    @Override
    public boolean setAttribute(int key, AttributeValue value) {
        return super.setAttribute(key, value);
    }

    public GTextView(VafContext context, ComponentData cdata) {
        super(context, cdata);
    }


    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
    }

    public static class Factory implements Component.ComponentCreator {

        @Override
        public Component create(VafContext context, ComponentData cdata) {
            return new GTextView(context, cdata);
        }
    }
}
