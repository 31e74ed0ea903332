package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a caller-owned data list: the item's layout id serves as its view type
 * (getLayoutAsItemViewType), rows are inflated from that layout into a HomeViewHolder, and
 * convert binds one item.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<HomeViewHolder> {

    protected final Context context;

    /** The caller's list itself, not a copy: changes to it show after notifyDataSetChanged. */
    protected final List<T> datas;

    public CommonAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    /** The layout resource of the item at position; also its view type. */
    public Context getContext() {
        return context;
    }

    public abstract int getLayoutAsItemViewType(T t, int position);

    public abstract void convert(HomeViewHolder holder, T t, int viewType, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutAsItemViewType(datas.get(position), position);
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new HomeViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        convert(holder, datas.get(position), holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    /** Replaces the items with newDatas. */
    public void refreshDatas(List<T> newDatas) {
        datas.clear();
        if (newDatas != null) {
            datas.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    /** Appends moreDatas after the current items. */
    public void addAllDatas(List<T> moreDatas) {
        if (moreDatas != null) {
            datas.addAll(moreDatas);
        }
        notifyDataSetChanged();
    }
}
