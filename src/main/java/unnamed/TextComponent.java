package unnamed;

import android.widget.TextView;

import com.tmall.wireless.vaf.framework.VafContext;

/**
 * A text widget of a VirtualView template: its "text" attribute shown in a TextView, in the text
 * style a subclass sets (bit 1 bold, bit 2 italic).
 */
public class TextComponent extends Component {

    protected final TextView mNative;
    protected String mText = "";
    protected int mTextStyle;

    public TextComponent(VafContext context, ComponentData componentData) {
        super(context, componentData);
        mNative = new TextView(context.forViewConstruction());
        mNativeView = mNative;
    }

    public String getText() {
        return mText;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (key == "text".hashCode()) {
            if (ValueConverter.isExpression(value)) {
                mViewCache.cacheAttribute(this, key, value, 2);
            } else {
                mText = value;
            }
            return true;
        }
        return super.setAttribute(key, value);
    }

    @Override
    public void onParseValueFinished() {
        mNative.setText(mText);
        mNative.setTypeface(null, mTextStyle & 3);
    }

    @Override
    public void reset() {
        mText = "";
    }
}
