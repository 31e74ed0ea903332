/*
 * Gives RecyclerView adapters a fixed context and an item list, and routes the framework's create
 * and bind calls to two abstract methods that subclasses implement. The item count follows the
 * held list whenever RecyclerView asks, and a null list counts as zero items.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter base: keeps the context and the list it was given, and hands view-holder
 * creation and binding to onCreateItemViewHolder / onBindItemViewHolder.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    /**
     * The caller's list reference is stored as is, so a subclass that changes this list must
     * notify the adapter itself.
     */
    protected List<T> mDatas;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
