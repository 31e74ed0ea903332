// Stand-in for Tangram's GroupBasicAdapter: the engine's RecyclerView adapter, one vlayout sub-adapter a card, one item a cell.
package com.tmall.wireless.tangram;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.LayoutHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

public class GroupBasicAdapter extends DelegateAdapter {

    private final TangramEngine mEngine;

    private final List<Card> mCards = new ArrayList<>();

    GroupBasicAdapter(@NonNull TangramEngine engine, @NonNull VirtualLayoutManager layoutManager) {
        super(layoutManager);
        mEngine = engine;
    }

    void setCards(@NonNull List<Card> cards) {
        List<Card> shown = new ArrayList<>(cards);
        mCards.clear();
        mCards.addAll(shown);
        List<CardAdapter> adapters = new ArrayList<>();
        for (Card card : shown) {
            adapters.add(new CardAdapter(card));
        }
        setAdapters(adapters);
    }

    /** The cell at a position, or null. */
    @Nullable
    public BaseCell getItemByPosition(int position) {
        Adapter adapter = findAdapterByPosition(position);
        if (!(adapter instanceof CardAdapter)) {
            return null;
        }
        return ((CardAdapter) adapter).cells.get(findOffsetPosition(position));
    }

    /** The position of the first cell of a type, or -1. */
    public int findFirstPositionOfCell(String type) {
        for (int i = 0; i < getItemCount(); i++) {
            BaseCell cell = getItemByPosition(i);
            if (cell != null && type != null && type.equals(cell.stringType)) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the last cell of a type, or -1. */
    public int findLastPositionOfCell(String type) {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            BaseCell cell = getItemByPosition(i);
            if (cell != null && type != null && type.equals(cell.stringType)) {
                return i;
            }
        }
        return -1;
    }

    /** The position of a card's first cell, or -1 when the card is not shown or has no cells. */
    public int findCardIdxForCard(@Nullable Card card) {
        int position = 0;
        for (Card shown : mCards) {
            int count = shown.getCells().size();
            if (shown == card) {
                return count > 0 ? position : -1;
            }
            position += count;
        }
        return -1;
    }

    @NonNull
    public List<Card> getGroups() {
        return new ArrayList<>(mCards);
    }

    static final class CellViewHolder extends RecyclerView.ViewHolder {

        BaseCell cell;

        CellViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private final class CardAdapter extends DelegateAdapter.Adapter<CellViewHolder> {

        final Card card;

        /** The card's cells when it was shown; a change reaches the list through notifyDataChange. */
        final List<BaseCell> cells;

        private final List<String> types = new ArrayList<>();

        CardAdapter(Card card) {
            this.card = card;
            this.cells = new ArrayList<>(card.getCells());
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mEngine.createLayoutHelper(card);
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }

        @Override
        public int getItemViewType(int position) {
            String type = cells.get(position).stringType;
            int index = types.indexOf(type);
            if (index < 0) {
                types.add(type);
                index = types.size() - 1;
            }
            return index;
        }

        @NonNull
        @Override
        public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mEngine.createCellView(parent.getContext(), types.get(viewType));
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new CellViewHolder(view);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
            if (holder.cell != null) {
                holder.cell.unbindView(holder.itemView);
            }
            BaseCell cell = cells.get(position);
            cell.pos = holder.getBindingAdapterPosition();
            holder.cell = cell;
            cell.bindView(holder.itemView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(@NonNull CellViewHolder holder) {
            if (holder.cell != null) {
                holder.cell.unbindView(holder.itemView);
                holder.cell = null;
            }
        }
    }
}
