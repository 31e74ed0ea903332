/*
 * Provides a base adapter that uses one item layout for every row and keeps its own copy of the
 * list, so later changes to the caller's list go unseen. Subclasses fill each row in convert. The
 * list methods append, replace or refresh items and then notify the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleTypeRecyclerAdapter<T> extends BaseRecyclerAdapter<T, HomeViewHolder> {

    protected List<T> mRealDatas;
    private int mLayoutResId;

    public SingleTypeRecyclerAdapter(Context context, List<T> datas, int layoutResId) {
        super(context, datas);
        this.mLayoutResId = layoutResId;
        // A null list starts empty, so getItemCount returns 0.
        if (datas == null) {
            mRealDatas = new ArrayList<>();
        } else {
            mRealDatas = new ArrayList<>(datas);
        }
    }

    @Override
    public void onBindItemViewHolder(HomeViewHolder holder, int position) {
        // Null items are skipped, so the holder keeps whatever it last showed.
        if (mRealDatas.get(position) != null) {
            this.convert(holder, mRealDatas.get(position));
        }
    }

    @Override
    public HomeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return HomeViewHolder.create(getContext(),
                LayoutInflater.from(getContext()).inflate(mLayoutResId, parent, false)
        );
    }

    public SingleTypeRecyclerAdapter(Context context, int layoutResId) {
        this(context, null, layoutResId);
    }

    public void addAll(List<T> tList) {
        int startIndex = mRealDatas.size();
        int endIndex = tList.size();
        mRealDatas.addAll(tList);
        notifyDataSetChanged();
    }

    public abstract void convert(HomeViewHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return mRealDatas.size();
    }

    public void updateData(T t) {
        // indexOf matches by equals and gives the first equal item, or -1 when t is absent.
        int position = mRealDatas.indexOf(t);
        notifyItemChanged(position);
    }

    public void updateDatas(List<T> tList){
        // The same list instance is refilled, and the argument's elements are copied in rather
        // than the list being kept.
        mRealDatas.clear();
        mRealDatas.addAll(tList);
        notifyDataSetChanged();
    }
}
