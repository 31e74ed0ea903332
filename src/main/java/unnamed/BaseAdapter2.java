package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose view type is the layout id of the row: getLayoutAsItemViewType picks the
 * layout for an item, and convert binds it, told which layout it got. The adapter keeps the
 * caller's list itself (not a copy), so a caller may change that list and then call
 * notifyDataSetChanged.
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<HomeViewHolder> {

    private final Context mContext;
    protected List<T> mDatas;

    public BaseAdapter2(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The layout resource for this item; it is also its view type.
     */
    public abstract int getLayoutAsItemViewType(T item, int position);

    public abstract void convert(HomeViewHolder holder, T item, int viewType, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutAsItemViewType(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HomeViewHolder.create(mContext, LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        convert(holder, mDatas.get(position), holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Replaces the rows with the given list's items.
     */
    public void refreshDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addAllDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}
