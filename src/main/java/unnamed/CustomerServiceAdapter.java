package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.mine.entities.resp.CustomerServiceRsp;

import java.util.List;

/**
 * Customer-service floors: the announcement row (type 10, ll_announcement) first while there are
 * announcement titles, its clicks going to the given listener; then a section title row (type 11)
 * spanning the grid, then one cell (type 12) per service entry with its icon and title. Positions
 * handed to the item click listener are those of the floors.
 */
public class CustomerServiceAdapter extends RecyclerView.Adapter<HomeViewHolder> {

    public static final int TYPE_ANNOUNCEMENT = 10;
    public static final int TYPE_SECTION = 11;
    public static final int TYPE_ENTRY = 12;

    /** Called with the tapped row, its position and its view type. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int viewType);
    }

    private final Context context;
    private final List<CustomerServiceRsp.ValuesBean> floors;
    private final List<String> titles;
    private final View.OnClickListener clickListener;
    private OnItemClickListener onItemClickListener;

    public CustomerServiceAdapter(Context context, List<CustomerServiceRsp.ValuesBean> floors, List<String> titles,
                                  View.OnClickListener clickListener) {
        this.context = context;
        this.floors = floors;
        this.titles = titles;
        this.clickListener = clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getTitles() {
        return titles;
    }

    /** 1 while the announcement row is shown before the floors, else 0. */
    private int announcementRows() {
        return titles.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < announcementRows()) return TYPE_ANNOUNCEMENT;
        return floors.get(position - announcementRows()).getType() == TYPE_SECTION ? TYPE_SECTION : TYPE_ENTRY;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ANNOUNCEMENT ? R.layout.item_customer_service_announcement
                : viewType == TYPE_SECTION ? R.layout.item_customer_service_section : R.layout.item_customer_service_entry;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new HomeViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ANNOUNCEMENT) {
            ((TextView) holder.getView(R.id.tv_announcement)).setText(TextUtils.join("\n", titles));
            holder.itemView.setOnClickListener(clickListener);
            return;
        }
        CustomerServiceRsp.ValuesBean bean = floors.get(position - announcementRows());
        if (viewType == TYPE_SECTION) {
            ((TextView) holder.getView(R.id.tv_section_name)).setText(bean.getTitle());
            holder.itemView.setOnClickListener(null);
            return;
        }
        ((TextView) holder.getView(R.id.tv_entry_title)).setText(bean.getTitle());
        holder.setImageUrl(R.id.iv_entry_icon, bean.getImage());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition() - announcementRows(), viewType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return floors.size() + announcementRows();
    }
}
