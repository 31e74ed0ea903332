/*
 * Wraps a GOnePlusTwoViewImpl, created for the framework's view context, as a component and
 * forwards layout and measure passes to it. Parsing and attribute handling go straight to the
 * superclass, so this component adds no attributes of its own.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;

import com.tmall.wireless.vaf.framework.VafContext;

import io.realm.internal.Keep;

import unnamed.Component;
import unnamed.ComponentData;

@Keep
public class GOnePlusTwoView extends Component {

    private final GOnePlusTwoViewImpl mNativeView;


    public GOnePlusTwoView(VafContext context, ComponentData cdata) {
        super(context, cdata);
        Context viewContext = context.forViewConstruction();
        mNativeView = new GOnePlusTwoViewImpl(viewContext);

    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        // Layout and measure both pass straight through to the native view with the same
        // arguments.
        mNativeView.onComLayout(changed, l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mNativeView.onComMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
    }

    @Override
    public boolean setAttribute(int key, String value) {
        return super.setAttribute(key, value);
    }


    public static class Factory implements Component.ComponentCreator {
        @Override
        public Component create(VafContext context, ComponentData cdata) {
            return new GOnePlusTwoView(context, cdata);
        }

    }
}
