// Stand-in for Tangram's TangramEngine: parses the page JSON into cards and cells and shows them in a RecyclerView through vlayout.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Range;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.cell.BannerCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.view.BannerView;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.container.Container;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Component;
import unnamed.TypeRegistry;

public class TangramEngine {

    private final Context mContext;

    private final Map<Class<?>, Object> mServices = new HashMap<>();

    private final Map<String, Class<? extends View>> mCellViews = new HashMap<>();

    private final Set<String> mVirtualViewTypes = new HashSet<>();

    private final List<Card> mCards = new ArrayList<>();

    private final VirtualLayoutManager mLayoutManager;

    private final GroupBasicAdapter mGroupBasicAdapter;

    private RecyclerView mContentView;

    private boolean mAutoLoadMore;

    public TangramEngine(@NonNull Context context) {
        mContext = context;
        mLayoutManager = new VirtualLayoutManager(context);
        mGroupBasicAdapter = new GroupBasicAdapter(this, mLayoutManager);
        register(VafContext.class, new VafContext(context));
        register(TypeRegistry.class, new TypeRegistry());
        registerCell(BannerCell.TYPE, BannerView.class);
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    public <T> void register(@NonNull Class<T> type, @NonNull T service) {
        mServices.put(type, service);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getService(@NonNull Class<T> type) {
        return (T) mServices.get(type);
    }

    public void registerCell(@NonNull String type, @NonNull Class<? extends View> viewClass) {
        mCellViews.put(type, viewClass);
    }

    /** Types shown by VirtualView templates (see {@link #setVirtualViewTemplate}). */
    public void registerVirtualView(@NonNull String type) {
        mVirtualViewTypes.add(type);
    }

    public boolean isVirtualViewType(String type) {
        return mVirtualViewTypes.contains(type);
    }

    /** Hands a compiled VirtualView template to the VafContext service. */
    public void setVirtualViewTemplate(byte[] template) {
        VafContext vafContext = getService(VafContext.class);
        if (vafContext != null) {
            vafContext.loadTemplate(template);
        }
    }

    public void bindView(@NonNull RecyclerView view) {
        if (mContentView != null && mContentView != view) {
            unbind();
        }
        mContentView = view;
        view.setLayoutManager(mLayoutManager);
        view.setAdapter(mGroupBasicAdapter);
    }

    public void unbind() {
        if (mContentView != null) {
            mContentView.setAdapter(null);
            mContentView.setLayoutManager(null);
            mContentView = null;
        }
    }

    @Nullable
    public RecyclerView getContentView() {
        return mContentView;
    }

    @NonNull
    public VirtualLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @NonNull
    public GroupBasicAdapter getGroupBasicAdapter() {
        return mGroupBasicAdapter;
    }

    /** Shows the cards of a page JSON array: each object a card with "type", "id", "style" and its cells in "items". */
    public void setData(@Nullable JSONArray data) {
        setData(parseData(data));
    }

    public void setData(@Nullable List<Card> cards) {
        mCards.clear();
        if (cards != null) {
            for (Card card : cards) {
                card.serviceManager = this;
                mCards.add(card);
            }
        }
        refresh();
    }

    @NonNull
    public List<Card> getCards() {
        return Collections.unmodifiableList(mCards);
    }

    /** Shows the cards again after their cells changed. */
    public void refresh() {
        mGroupBasicAdapter.setCards(mCards);
    }

    @NonNull
    public List<Card> parseData(@Nullable JSONArray data) {
        List<Card> cards = new ArrayList<>();
        if (data == null) {
            return cards;
        }
        // consecutive top-level cells (objects of a cell type without "items") share one one-column card
        Card cellCard = null;
        for (int i = 0; i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            if (json == null) {
                continue;
            }
            if (!json.has("items") && isCellType(json.optString("type"))) {
                if (cellCard == null) {
                    cellCard = new Card("container-oneColumn");
                    cellCard.style = parseStyle(null);
                    cellCard.serviceManager = this;
                    cards.add(cellCard);
                }
                cellCard.addCells(parseComponent(new JSONArray().put(json)));
                continue;
            }
            cellCard = null;
            Card card = new Card(json.optString("type"));
            card.id = json.optString("id", null);
            card.extras = json;
            card.style = parseStyle(json.optJSONObject("style"));
            card.serviceManager = this;
            List<BaseCell> cells = parseComponent(json.optJSONArray("items"));
            if (BannerCell.TYPE.equals(card.stringType)) {
                // a banner card shows one banner whose pages are the card's items
                BannerCell banner = new BannerCell();
                banner.extras = json;
                banner.style = card.style;
                for (BaseCell page : cells) {
                    page.parent = card;
                    banner.mCells.add(page);
                }
                card.addCell(banner);
            } else {
                card.addCells(cells);
            }
            cards.add(card);
        }
        return cards;
    }

    /** Parses cells; cells of a type with no registered view are left out. */
    @NonNull
    public List<BaseCell> parseComponent(@Nullable JSONArray data) {
        List<BaseCell> cells = new ArrayList<>();
        if (data == null) {
            return cells;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            if (json == null) {
                continue;
            }
            BaseCell cell = new BaseCell(json.optString("type"));
            cell.id = json.optString("id", null);
            cell.extras = json;
            cell.style = parseStyle(json.optJSONObject("style"));
            if (isCellType(cell.stringType)) {
                cells.add(cell);
            }
        }
        return cells;
    }

    private static Style parseStyle(JSONObject json) {
        Style style = new Style();
        style.parseWith(json);
        return style;
    }

    /** A type with a registered view class, or a virtual view type whose template names a built widget. */
    private boolean isCellType(String type) {
        if (mCellViews.containsKey(type)) {
            return true;
        }
        VafContext vafContext = getService(VafContext.class);
        return isVirtualViewType(type) && vafContext != null && vafContext.getTemplateWidget(type) >= 0;
    }

    @Nullable
    public Card getCardById(@Nullable String id) {
        if (id == null) {
            return null;
        }
        for (Card card : mCards) {
            if (id.equals(card.id)) {
                return card;
            }
        }
        return null;
    }

    /** The positions (inclusive) of a card's cells, or null when no shown card has that id. */
    @Nullable
    public Range<Integer> getCardRange(@Nullable String id) {
        Card card = getCardById(id);
        if (card == null) {
            return null;
        }
        int first = mGroupBasicAdapter.findCardIdxForCard(card);
        if (first < 0) {
            return null;
        }
        return Range.create(first, first + card.getCells().size() - 1);
    }

    public void enableAutoLoadMore(boolean enable) {
        mAutoLoadMore = enable;
    }

    public boolean isAutoLoadMore() {
        return mAutoLoadMore;
    }

    /**
     * Called on every scroll of the bound view. Cards here load no more data by themselves (there is no card load
     * service), so a scroll needs nothing from the engine.
     */
    public void onScrolled() {
    }

    public void destroy() {
        unbind();
        mCards.clear();
        mGroupBasicAdapter.setCards(mCards);
        mServices.clear();
    }

    /**
     * Makes the view for a cell type through its registered class's (Context) constructor, or its (Context,
     * AttributeSet) one; a virtual view type gets the native view of the widget its template names, built by the
     * TypeRegistry service, or a Container that sets the template's attributes on the widget and binds it.
     */
    @NonNull
    public View createCellView(@NonNull Context context, @NonNull String type) {
        if (!mCellViews.containsKey(type) && isVirtualViewType(type)) {
            VafContext vafContext = getService(VafContext.class);
            TypeRegistry registry = getService(TypeRegistry.class);
            int widget = vafContext == null ? -1 : vafContext.getTemplateWidget(type);
            Component component = registry == null ? null : registry.getViewFactory().newWidget(widget, vafContext);
            if (component == null) {
                throw new IllegalStateException("No template widget for virtual view type " + type);
            }
            if (component.getNativeView() instanceof ITangramViewLifeCycle) {
                return component.getNativeView();
            }
            // a widget that binds through its template's attributes is hosted in a container
            for (String[] attribute : vafContext.getTemplateAttributes(type)) {
                component.setAttribute(vafContext.getStringLoader().getStringId(attribute[0], true), attribute[1]);
            }
            Container container = new Container(context);
            container.setVirtualView(component);
            return container;
        }
        Class<? extends View> viewClass = mCellViews.get(type);
        if (viewClass == null) {
            throw new IllegalArgumentException("No view registered for cell type " + type);
        }
        try {
            try {
                return viewClass.getConstructor(Context.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                return viewClass.getConstructor(Context.class, AttributeSet.class).newInstance(context, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + viewClass.getName() + " for cell type " + type, e);
        }
    }

    /** The vlayout helper for a card: columns from its type, margins, paddings and background from its style. */
    @NonNull
    LayoutHelper createLayoutHelper(@NonNull Card card) {
        String type = card.stringType == null ? "" : card.stringType;
        JSONObject style = card.style == null ? null : card.style.extras;
        BaseLayoutHelper helper;
        int columns = columnsOf(type, style);
        if (BannerCell.TYPE.equals(type)) {
            helper = new SingleLayoutHelper();
        } else if (columns > 1) {
            GridLayoutHelper grid = new GridLayoutHelper(columns);
            if (style != null) {
                grid.setHGap(px(style.optDouble("hGap", 0)));
                grid.setVGap(px(style.optDouble("vGap", 0)));
            }
            helper = grid;
        } else {
            helper = new LinearLayoutHelper();
        }
        if (style != null) {
            int[] margin = sides(style.optJSONArray("margin"));
            helper.setMargin(margin[3], margin[0], margin[1], margin[2]);
            int[] padding = sides(style.optJSONArray("padding"));
            helper.setPadding(padding[3], padding[0], padding[1], padding[2]);
            String bgColor = style.optString("bgColor", "");
            if (!bgColor.isEmpty()) {
                try {
                    helper.setBgColor(Color.parseColor(bgColor));
                } catch (IllegalArgumentException ignored) {
                    // not a colour: no background
                }
            }
        }
        return helper;
    }

    private static int columnsOf(String type, JSONObject style) {
        switch (type) {
            case "container-twoColumn":
                return 2;
            case "container-threeColumn":
                return 3;
            case "container-fourColumn":
                return 4;
            case "container-fiveColumn":
                return 5;
            case "container-flow":
                return style == null ? 1 : Math.max(1, style.optInt("column", 1));
            default:
                return 1;
        }
    }

    /** top, right, bottom, left from a JSON array of four numbers (dp). */
    private int[] sides(JSONArray array) {
        int[] result = new int[4];
        if (array != null && array.length() == 4) {
            for (int i = 0; i < 4; i++) {
                result[i] = px(array.optDouble(i, 0));
            }
        }
        return result;
    }

    private int px(double dp) {
        return (int) Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
