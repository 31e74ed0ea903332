/*
 * Adapts Tangram cards (PayItem) and their cells (BaseCell) for a list adapter. getItemType
 * assigns view type ids on demand, and getCellTypeFromItemType maps them back. onBindViewHolder
 * forwards each bind to the owning card with a flag derived from lastPosition. diffGroup fires
 * removal and addition hooks, and transformCards briefly indexes old cards by id so getItems can
 * check card dependencies.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tangram 卡片适配器
 */
public class TangramAdapter extends CardAdapterBase<PayItem, BaseCell> {

    /**
     * Position of the previous bind, or -1 before any bind. With 5 stored, binding 6 gives a true
     * flag and binding 4 gives a false one.
     */
    public int lastPosition = -1;
    /**
     * Next view type id, starting at 0 and growing by one for each new type key.
     */
    public AtomicInteger typeCounter = new AtomicInteger(0);
    /**
     * Maps a type key from getItemType to its view type id.
     */
    public final Map cellTypeIds;
    /**
     * Maps view type back to the cell's base type cell.stringType, not the composed key, so
     * several view types can share one entry.
     */
    public final SparseArray cellTypesByViewType;
    /**
     * Old cards by non-empty id, filled just before super.transformCards and cleared right after
     * it returns.
     */
    public final Map cardsById;
    public iq3 engine;

    public TangramAdapter(@NonNull Context context, @NonNull VirtualLayoutManager layoutManager, @NonNull yp cellSupport, @NonNull CellRegistry registry, @NonNull iq3 engine) {
        super(context, layoutManager, cellSupport, registry);
        this.cellTypeIds = new ArrayMap(64);
        this.cellTypesByViewType = new SparseArray(64);
        this.cardsById = new ArrayMap(64);
        this.engine = engine;
    }

    @Override
    public void diffGroup(SparseArray<PayItem> addedGroups, SparseArray<PayItem> removedGroups) {
        int length;
        int cursor;
        // Removed groups are handled before added ones, and null entries are skipped.
        for (length = removedGroups.size(), cursor = 0; cursor < length; ++cursor) {
            PayItem group = removedGroups.get(removedGroups.keyAt(cursor));
            if (group != null) {
                try {
                    group.onRemoved();
                } catch (Exception e) {
                    // An exception goes to the CellViewCallback service with the raw JSON text, or
                    // with the string type when rawData is null. Without a serviceManager it is
                    // dropped.
                    if (group.serviceManager != null) {
                        CellViewCallback callback = (CellViewCallback) group.serviceManager.getService(CellViewCallback.class);
                        if (group.rawData != null) {
                            callback.onError(group.rawData.toString(), e);
                        } else {
                            callback.onError(group.stringType, e);
                        }
                    }
                }
            }
        }

        for (length = addedGroups.size(), cursor = 0; cursor < length; ++cursor) {
            PayItem group = addedGroups.get(addedGroups.keyAt(cursor));
            if (group != null) {
                try {
                    group.onAdded();
                } catch (Exception e) {
                    if (group.serviceManager != null) {
                        CellViewCallback callback = (CellViewCallback) group.serviceManager.getService(CellViewCallback.class);
                        if (group.rawData != null) {
                            callback.onError(group.rawData.toString(), e);
                        } else {
                            callback.onError(group.stringType, e);
                        }
                    }
                }
            }
        }

    }

    @Override
    public String getCellTypeFromItemType(int pos) {
        // Only ids handed out by getItemType are known; any other view type throws
        // IllegalStateException.
        if (this.cellTypesByViewType.indexOfKey(pos) < 0) {
            throw new IllegalStateException("Can not found item.type for viewType: " + pos);
        } else {
            return (String) this.cellTypesByViewType.get(pos);
        }
    }

    @Override
    public long getItemId(int position) {
        BaseCell cell = (BaseCell) this.getItemByPosition(position);
        return cell.objectId;
    }

    @Override
    public CellViewHolder createCellViewHolder(CellFactory cellFactory, Context context, ViewGroup parent, String type) {

        View view = cellFactory.createView(context, parent, this.engine.h().b(type));
        return new CellViewHolder(view, cellFactory);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A negative card index skips the card hooks, but lastPosition is still updated below.
        int groupIndex = this.findCardIdxFor(position);
        if (groupIndex >= 0) {
            Pair groupInfo = (Pair) this.cards.get(groupIndex);
            PayItem group = (PayItem) groupInfo.second;
            // offsetPos is the position inside the card: a card whose range starts at 10 gets 3
            // when position 13 is bound.
            int offsetPos = position - ((Integer) ((OffsetProvider) groupInfo.first).getStart()).intValue();
            group.onBindCell(offsetPos, position, this.lastPosition < 0 || this.lastPosition < position);
            com.tmall.wireless.tangram3.support.PageDetectorSupport supported = (com.tmall.wireless.tangram3.support.PageDetectorSupport) ((PayItem) groupInfo.second).serviceManager
                    .getService(com.tmall.wireless.tangram3.support.PageDetectorSupport.class);
            // PageDetectorSupport is optional per card service manager; when present it gets the
            // same flag and the bound cell.
            if (supported != null) {
                supported.onBindItem(position, this.lastPosition < 0 || this.lastPosition < position, (BaseCell) this.getItemByPosition(position));
            }
        }

        this.lastPosition = position;
    }

    @Override
    public String getCardStringType(PayItem card) {
        return card.stringType;
    }

    @Override
    public int getItemType(BaseCell cell) {
        // A non-empty cell.typeKey replaces cell.stringType as the key. Otherwise, when
        // cell.componentInfo is set, its getVersion() and getType() are appended and a non-empty
        // custom type replaces the result.
        String type = cell.stringType;
        if (!TextUtils.isEmpty(cell.typeKey)) {
            type = cell.typeKey;
        } else if (cell.componentInfo != null) {
            type = type + cell.componentInfo.getVersion() + cell.componentInfo.getType();
            String customType = this.engine.h().c(cell.componentInfo.getType()).b(type, cell.componentInfo);
            if (!TextUtils.isEmpty(customType)) {
                type = customType;
            }
        }

        // A key seen for the first time takes the next id, and the reverse map stores
        // cell.stringType. Two cells of stringType "a" with typeKeys "k1" and "k2" get ids 0 and
        // 1, and both map back to "a".
        if (!this.cellTypeIds.containsKey(type)) {
            int id = this.typeCounter.getAndIncrement();
            this.cellTypeIds.put(type, id);
            this.cellTypesByViewType.put(id, cell.stringType);
        }

        return (Integer) this.cellTypeIds.get(type);
    }

    @Override
    public List<BaseCell> getItems(PayItem card) {
        StyleValues style = card.style;
        // A non-empty style.textStyle is treated as the id of another card that this one depends
        // on.
        if (style != null && !TextUtils.isEmpty(style.textStyle)) {
            //检查依赖关系
            String dependId = card.style.textStyle;
            if (this.cardsById.containsKey(dependId)) {
                PayItem dependCard = (PayItem) this.cardsById.get(dependId);
                // If that card is indexed and has no cells, this card returns no cells whatever
                // its own contents: null when the other card has no load value, otherwise an empty
                // list.
                if (dependCard.cells.size() == 0) {
                    return TextUtils.isEmpty(dependCard.load) ? null : Collections.emptyList();
                }
            }
        }

        // Returns null when the card has neither load nor cells. Otherwise it returns a new
        // LinkedList copy, so changes to the returned list do not touch card.cells.
        return TextUtils.isEmpty(card.load) && card.cells.isEmpty() ? null : new LinkedList(card.cells);
    }

    @Override
    public List<PayItem> transformCards(List<PayItem> oldCards, List<PayItem> originalCards, List<PayItem> newCards) {
        // With no old cards, nothing is indexed, and the dependency lookup in getItems finds no
        // entries.
        if (oldCards == null) {
            return super.transformCards(oldCards, originalCards, newCards);
        } else {
            Iterator iterator = oldCards.iterator();

            while (iterator.hasNext()) {
                PayItem card = (PayItem) iterator.next();
                if (!TextUtils.isEmpty(card.id)) {
                    // Only oldCards are indexed; a later card with the same id replaces an earlier
                    // one.
                    this.cardsById.put(card.id, card);
                }
            }

            List res = super.transformCards(oldCards, originalCards, newCards);
            this.cardsById.clear();
            return res;
        }
    }
}
