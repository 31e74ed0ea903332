package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list the caller keeps: each item's layout id is its view type
 * (getLayoutAsItemViewType), and convert fills the HomeViewHolder inflated from that layout. The
 * list is held, not copied, so callers change it and then notify.
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<HomeViewHolder> {

    private final Context mContext;
    private final List<T> mDatas;

    public BaseAdapter2(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public Context getContext() {
        return mContext;
    }

    /** The layout id that shows item t at position; it is also the item's view type. */
    public abstract int getLayoutAsItemViewType(T t, int position);

    /** Fills holder, inflated from the layout viewType, with item t. */
    public abstract void convert(HomeViewHolder holder, T t, int viewType, int position);

    @Override
    public int getItemViewType(int position) {
        return getLayoutAsItemViewType(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return HomeViewHolder.Companion.createViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        convert(holder, mDatas.get(position), holder.getItemViewType(), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
