/*
 * Supplies the header view for a list position, building and caching one view per header id from
 * the adapter. On a cache miss it creates and binds a holder, then measures and lays the view out
 * here so it has a size before it is returned. Positions with the same header id share the first
 * view built, so invalidate must be called when header content changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewProvider<VH extends RecyclerView.ViewHolder> implements HeaderProvider {

    public final LongSparseArray<View> headerCache = new LongSparseArray<>();
    public final HeaderAdapter<VH> adapter;
    public final OrientationProvider orientationHelper;

    public HeaderViewProvider(HeaderAdapter<VH> adapter, OrientationProvider orientationHelper) {
        this.adapter = adapter;
        this.orientationHelper = orientationHelper;
    }

    @Override
    public View getHeader(RecyclerView parent, int position) {
        final long groupId = adapter.getHeaderId(position);
        View headerView = headerCache.get(groupId);
        if (headerView == null) {
            VH holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headerView = holder.itemView;

            // Without layout params the width and height reads below would fail, so a bare view
            // gets WRAP_CONTENT in both directions.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );
            }

            int widthSpec;
            int heightSpec;

            // The scrolling axis is left UNSPECIFIED so the header can take any length along it,
            // while the cross axis is fixed to the parent's size.
            if (orientationHelper.getOrientation(parent) == OrientationHelper.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }

            // Subtracts the parent's padding: with width 1080 and padding 16 on each side, a
            // MATCH_PARENT header gets exactly 1048 and a WRAP_CONTENT one at most 1048.
            final int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width
            );
            final int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height
            );
            headerView.measure(childWidthSpec, childHeightSpec);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

            headerCache.put(groupId, headerView);
        }
        return headerView;
    }

    @Override
    public void invalidate() {
        headerCache.clear();
    }
}
