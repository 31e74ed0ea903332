// Stand-in for vlayout's DelegateAdapter: one RecyclerView adapter made of sub-adapters in order, each laid out by its own LayoutHelper.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * vlayout's DelegateAdapter extends its own VirtualLayoutAdapter, but this one extends
 * RecyclerView.Adapter directly. It reaches the layout manager only through setLayoutHelpers,
 * called from rebuild.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;

    private final List<Entry> mEntries = new ArrayList<>();

    private int mTotal = 0;

    /**
     * Global view type -> (sub-adapter, its own view type). Kept across setAdapters, so a type
     * never names another layout later: the RecyclerView's pool still holds views of the old ones.
     */
    private final SparseArray<TypeKey> mTypes = new SparseArray<>();

    private final Map<TypeKey, Integer> mTypeIds = new HashMap<>();

    public DelegateAdapter(@NonNull VirtualLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public DelegateAdapter(@NonNull VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        // This stub ignores the flag and always remaps view types per sub-adapter. In vlayout,
        // true passes sub-adapter view types through unchanged, so equal types from different
        // sub-adapters share one global type and one view pool.
        this(layoutManager);
    }

    /** Replaces all sub-adapters. */
    public void setAdapters(@Nullable List<? extends Adapter> adapters) {
        for (Entry entry : mEntries) {
            entry.adapter.unregisterAdapterDataObserver(entry.observer);
        }
        mEntries.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                if (adapter != null) {
                    Entry entry = new Entry(adapter);
                    adapter.registerAdapterDataObserver(entry.observer);
                    mEntries.add(entry);
                }
            }
        }
        rebuild();
        notifyDataSetChanged();
    }

    public void addAdapters(@Nullable List<? extends Adapter> adapters) {
        addAdapters(mEntries.size(), adapters);
    }

    public void addAdapters(int position, @Nullable List<? extends Adapter> adapters) {
        if (adapters == null || adapters.isEmpty()) {
            return;
        }
        List<Adapter> all = getAdapters();
        position = Math.max(0, Math.min(position, all.size()));
        all.addAll(position, adapters);
        setAdapters(all);
    }

    public void addAdapter(@Nullable Adapter adapter) {
        if (adapter != null) {
            addAdapters(Collections.singletonList(adapter));
        }
    }

    public void addAdapter(int position, @Nullable Adapter adapter) {
        if (adapter != null) {
            addAdapters(position, Collections.singletonList(adapter));
        }
    }

    public void removeAdapter(@Nullable Adapter adapter) {
        List<Adapter> all = getAdapters();
        if (all.remove(adapter)) {
            setAdapters(all);
        }
    }

    public void removeAdapter(int index) {
        List<Adapter> all = getAdapters();
        if (index >= 0 && index < all.size()) {
            all.remove(index);
            setAdapters(all);
        }
    }

    public void removeFirstAdapter() {
        removeAdapter(0);
    }

    public void removeLastAdapter() {
        removeAdapter(mEntries.size() - 1);
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return mEntries.size();
    }

    @NonNull
    public List<Adapter> getAdapters() {
        List<Adapter> list = new ArrayList<>();
        for (Entry entry : mEntries) {
            list.add(entry.adapter);
        }
        return list;
    }

    /** The sub-adapter showing a global position, or null. */
    @Nullable
    public Adapter findAdapterByPosition(int position) {
        Entry entry = findEntry(position);
        return entry == null ? null : entry.adapter;
    }

    /** A global position's position inside its sub-adapter, or -1. */
    public int findOffsetPosition(int position) {
        Entry entry = findEntry(position);
        return entry == null ? -1 : position - entry.start;
    }

    /** Lays the sub-adapters end to end and hands the helpers, with their ranges, to the layout manager. */
    private void rebuild() {
        mTotal = 0;
        List<LayoutHelper> helpers = new ArrayList<>();
        for (Entry entry : mEntries) {
            entry.start = mTotal;
            entry.count = entry.adapter.getItemCount();
            LayoutHelper helper = entry.helper;
            helper.setItemCount(entry.count);
            // a helper with fewer items than its adapter (a single helper) shows only those
            entry.count = Math.min(entry.count, helper.getItemCount());
            // an adapter with no items gets the empty range
            if (entry.count > 0) {
                helper.setRange(mTotal, mTotal + entry.count - 1);
            } else {
                helper.setRange(-1, -1);
            }
            mTotal += entry.count;
            helpers.add(helper);
        }
        mLayoutManager.setLayoutHelpers(helpers);
    }

    @Nullable
    private Entry findEntry(int position) {
        for (Entry entry : mEntries) {
            if (position >= entry.start && position < entry.start + entry.count) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mTotal;
    }

    @Override
    public int getItemViewType(int position) {
        Entry entry = findEntry(position);
        if (entry == null) {
            return RecyclerView.INVALID_TYPE;
        }
        TypeKey key = new TypeKey(entry.adapter, entry.adapter.getItemViewType(position - entry.start));
        Integer id = mTypeIds.get(key);
        if (id == null) {
            id = mTypeIds.size();
            mTypeIds.put(key, id);
            mTypes.put(id, key);
        }
        return id;
    }

    @Override
    public long getItemId(int position) {
        Entry entry = findEntry(position);
        if (entry == null) {
            return RecyclerView.NO_ID;
        }
        long itemId = entry.adapter.getItemId(position - entry.start);
        if (itemId == RecyclerView.NO_ID) {
            return RecyclerView.NO_ID;
        }
        // the sub-adapter's index keeps ids of different sub-adapters apart
        return ((long) mEntries.indexOf(entry) << 32) ^ itemId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TypeKey key = mTypes.get(viewType);
        if (key == null) {
            throw new IllegalStateException("No sub-adapter for view type " + viewType);
        }
        return key.adapter.onCreateViewHolder(parent, key.subType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Entry entry = findEntry(position);
        if (entry == null) {
            return;
        }
        entry.adapter.onBindViewHolder(holder, position - entry.start, payloads);
        entry.adapter.onBindViewHolderWithOffset(holder, position - entry.start, position, payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = adapterOf(holder);
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Nullable
    private Adapter adapterOf(RecyclerView.ViewHolder holder) {
        TypeKey key = mTypes.get(holder.getItemViewType());
        return key == null ? null : key.adapter;
    }

    private static final class TypeKey {
        final Adapter adapter;
        final int subType;

        TypeKey(Adapter adapter, int subType) {
            this.adapter = adapter;
            this.subType = subType;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TypeKey && ((TypeKey) o).adapter == adapter && ((TypeKey) o).subType == subType;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(adapter) * 31 + subType;
        }
    }

    private final class Entry {
        final Adapter adapter;
        final LayoutHelper helper;
        int start;
        int count;

        /** A change inside a sub-adapter re-lays the whole list out. */
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuild();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(start + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(start + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // vlayout forwards inserts, removals and moves as ranges shifted by the
                // sub-adapter's start. Here each of them rebuilds every range and calls
                // notifyDataSetChanged, so the whole list is rebound without item animations.
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        };

        Entry(Adapter adapter) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
        }
    }

    /** A sub-adapter: a plain RecyclerView adapter that names the LayoutHelper laying out its items. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        /** Called after onBindViewHolder with the position in the whole list as well. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal, List<Object> payloads) {
            onBindViewHolderWithOffset(holder, position, offsetTotal);
        }
    }
}
