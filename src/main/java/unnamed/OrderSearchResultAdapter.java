/*
 * Renders the order search results through a CommonAdapter with two row layouts chosen per item: a
 * regular order row and a history entry row. The layout id doubles as the view type, and convert
 * branches on it. The history row hands off to a HistoryOrderCallback set by the page, while an
 * order row pushes its detail URL through ConfigMessenger.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fenlarex.R;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.mine.entities.resp.OrdListDetailsBean;
import com.fenlarex.mine.presenter.OrderSearchResultPresenter;

import java.util.List;

/**
 * Order search results: one row per order (tap opens its detail page) and, after the last current
 * order, the entry that opens the history orders.
 */
public class OrderSearchResultAdapter extends CommonAdapter<OrdListDetailsBean> {

    /** Called from the history entry row. */
    public interface HistoryOrderCallback {

        /** Further load-more pages come from the history orders. */
        void openHistoryOrderLoadMore();

        /** Loads the first page of history orders. */
        void requestHistoryOrder();
    }

    private HistoryOrderCallback historyOrderCallback;

    public OrderSearchResultAdapter(Context context, List<OrdListDetailsBean> datas) {
        super(context, datas);
    }

    public void setHistoryOrderCallback(HistoryOrderCallback historyOrderCallback) {
        this.historyOrderCallback = historyOrderCallback;
    }

    @Override
    public int getLayoutAsItemViewType(OrdListDetailsBean bean, int position) {
        // Returning the layout resource id as the view type lets convert compare viewType directly
        // against R.layout ids.
        return bean.getItemViewType() == OrderSearchResultPresenter.ITEM_TYPE_HISTORY_ENTRY
                ? R.layout.item_order_history_entry : R.layout.item_order_result;
    }

    @Override
    public void convert(HomeViewHolder holder, OrdListDetailsBean bean, int viewType, int position) {
        if (viewType == R.layout.item_order_history_entry) {
            // With no year the row shows the generic "more before" text; otherwise the year is
            // formatted into string_find_history_order.
            String text = TextUtils.isEmpty(bean.getYear())
                    ? getContext().getString(R.string.string_find_more_before_order)
                    : getContext().getString(R.string.string_find_history_order, bean.getYear());
            holder.setText(R.id.tv_history_entry, text);
            holder.itemView.setOnClickListener(v -> {
                if (historyOrderCallback != null) {
                    // Load-more is pointed at history orders first, then their first page is
                    // requested; with no callback set, the tap does nothing.
                    historyOrderCallback.openHistoryOrderLoadMore();
                    historyOrderCallback.requestHistoryOrder();
                }
            });
            return;
        }
        holder.setImageUrl(R.id.iv_order_icon, bean.getIcon());
        holder.setText(R.id.tv_order_name, bean.getPriceOrName());
        holder.setText(R.id.tv_order_status, bean.getStatus());
        holder.setText(R.id.tv_order_section, bean.getOrderSectionName());
        holder.setText(R.id.tv_order_price, bean.getTotalPrice());
        holder.itemView.setOnClickListener(v -> {
            // Rows without a detail URL stay tappable but do nothing when tapped.
            if (!TextUtils.isEmpty(bean.getOrderDetailUrl())) {
                ConfigMessenger.INSTANCE.push(getContext(), bean.getOrderDetailUrl());
            }
        });
    }
}
