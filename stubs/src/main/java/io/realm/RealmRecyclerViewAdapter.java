// Stand-in for io.realm.RealmRecyclerViewAdapter (io.realm:android-adapters): a RecyclerView adapter over stored objects.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean hasAutoUpdates;
    private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener;
    private OrderedRealmCollection<T> adapterData;

    /**
     * With autoUpdate, live results redraw the list after each write while the adapter is
     * attached to a RecyclerView.
     */
    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.listener = hasAutoUpdates ? (results, changeSet) -> notifyDataSetChanged() : null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            addListener(adapterData);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            removeListener(adapterData);
        }
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    /** The item at a position, or null when there is no valid data or the position is past the end. */
    public T getItem(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + index);
        }
        return isDataValid() && index < adapterData.size() ? adapterData.get(index) : null;
    }

    /** Rows an adapter shows before the data's first; the stand-in redraws the whole list on a change. */
    protected int dataOffset() {
        return 0;
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        if (hasAutoUpdates) {
            if (isDataValid()) removeListener(adapterData);
            if (data != null) addListener(data);
        }
        this.adapterData = data;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void addListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void removeListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListener(listener);
        }
    }

    private boolean isDataValid() {
        return adapterData != null && (!(adapterData instanceof RealmResults) || ((RealmResults<T>) adapterData).isValid());
    }
}
