/*
 * Builds the message centre row for the virtual view engine. CellFactory creates a
 * MessageItemComponent, whose native MessageItemView inflates the row layout, and the component
 * wires the row's click to the engine's event manager. When a cell is bound, postBindView fills
 * the texts and badges from the cell's params and passes the icon URL to the engine's image
 * loader. That loader writes the bitmap back through IconComponent into the row's ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarex.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.vaf.framework.VafContext;

/**
 * Builders of the app's own virtual view widgets.
 */
public class CellFactories {

    /**
     * Widget 1020: one message centre row (icon, app name, time, title, content, unread mark).
     * The row keeps the cell's JSON in its view cache, and a tap on it is reported to the
     * VafContext's click processors (event type 0).
     */
    public static class CellFactory implements TypeRegistry.Builder {
        @Override
        public Component build(VafContext context) {
            return new MessageItemComponent(context);
        }
    }

    public static class MessageItemComponent extends Component {

        public MessageItemComponent(final VafContext context) {
            super(context);
            // mNativeView has to be set before the click listener is wired, because findViewById
            // is called on it. The row layout is inflated inside MessageItemView's constructor.
            mNativeView = new MessageItemView(context.forViewConstruction(), this);
            mNativeView.findViewById(R.id.llMessage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new event context is obtained for each click and recycled as soon as
                    // emitEvent returns, so it is only valid during the emit.
                    RecyclableEventContext eventContext = RecyclableEventContext.obtain(mContext, MessageItemComponent.this);
                    mContext.getEventManager().emitEvent(0, eventContext);
                    eventContext.recycle();
                }
            });
        }
    }

    public static class MessageItemView extends FrameLayout implements ITangramViewLifeCycle {

        public final MessageItemComponent component;
        public final IconComponent icon;

        public MessageItemView(Context context, MessageItemComponent component) {
            super(context);
            this.component = component;
            View.inflate(context, R.layout.recycler_item_main_message, this);
            // The icon wrapper needs the ImageView from the layout that was just inflated, so it
            // must be created after View.inflate.
            icon = new IconComponent((ImageView) findViewById(R.id.ivIcon));
        }

        @Override
        public void cellInited(BaseCell cell) {
        }

        @Override
        public void postBindView(BaseCell cell) {
            // The cell's extras are stored in the component's view cache for this view before any
            // field is read.
            component.getViewCache().setData(this, cell.extras);
            int messageType = cell.optIntParam("message_type");
            int unreadCount = cell.optIntParam("unread_count");
            String title = cell.optStringParam("title");
            ((TextView) findViewById(R.id.tvCategory)).setText(cell.optStringParam("app_name"));
            ((TextView) findViewById(R.id.tvTime)).setText(cell.optStringParam("time"));
            ((TextView) findViewById(R.id.tvTitle)).setText(title);
            // An empty or missing title hides the title line rather than leaving an empty gap.
            findViewById(R.id.tvTitle).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) findViewById(R.id.tvDesc)).setText(cell.optStringParam("content"));
            ((TextView) findViewById(R.id.tvNumberRed)).setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            // The red dot appears only for message types 1 and 2 with status 1. Types 3 and 4 use
            // the numbered badge below it, which is hidden when the count is 0 or less and whose
            // text is capped at "99+" (99 shows "99", 100 shows "99+").
            findViewById(R.id.ivRed).setVisibility((messageType == 1 || messageType == 2) && cell.optIntParam("status") == 1 ? View.VISIBLE : View.GONE);
            findViewById(R.id.tvNumberRed).setVisibility((messageType == 3 || messageType == 4) && unreadCount > 0 ? View.VISIBLE : View.GONE);
            // The old drawable is cleared first, so a recycled row does not show the previous
            // cell's icon while the new one loads.
            icon.imageView.setImageDrawable(null);
            component.mContext.getImageLoader().load(cell.optStringParam("icon"), icon, 0, 0);
        }

        @Override
        public void postUnBindView(BaseCell cell) {
        }
    }

    /** The row's icon as an image component, so the engine's image loader can load into it. */
    public static class IconComponent extends BaseImageComponent {

        public final ImageView imageView;

        public IconComponent(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void setBitmap(Bitmap bitmap, boolean needLayout) {
            // needLayout is ignored, and the bitmap goes straight onto the row's icon.
            imageView.setImageBitmap(bitmap);
        }
    }
}
