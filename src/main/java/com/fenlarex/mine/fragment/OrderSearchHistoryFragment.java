/*
 * Keeps up to 10 recent order-search keywords, newest first, stored as one JSON array string under
 * a fixed key through SpUtilsForUser. Each keyword is shown as a tappable chip, and a tap passes
 * its text to OrderSearchActivity.setEditText. initView must run before initData or
 * saveSearchKeyWord because gson is created there. saveSearchKeyWord saves the list on every call
 * but redraws the chips only while the fragment is attached.
 */
package com.fenlarex.mine.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.gatui.views.layout.GatAutoLineLayout;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.SpUtilsForUser;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.mine.activity.OrderSearchActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RxView;

/**
 * 搜索记录显示层
 */
public class OrderSearchHistoryFragment extends BaseFragment {

    private RelativeLayout mOrderSearchHistoryHeader;
    private GatAutoLineLayout mOrderSearchHistoryItem;
    private IconFontView mIfClear;
    /**
     * The storage key for the JSON array of keywords; clearing removes this key completely.
     */
    private static final String KEY_ORDER_SEARCH_HISTORY = "key_order_search_history";
    private List<String> historySearchList = new ArrayList<>();
    private Gson gson;
    /**
     * The cap on stored keywords, enforced in saveSearchKeyWord.
     */
    private static final int MAX_ORDER_HISTORY_RECODER = 10;

    /**
     * Builds one chip with a dp_10 margin on top, right and bottom and asymmetric padding. The
     * click handler casts mActivity to OrderSearchActivity, so the host must be that activity or a
     * tap throws ClassCastException.
     */
    private View getTextView(String text) {
        TextView textKey = new TextView(mActivity);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int distance = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_10);
        params.setMargins(0, distance, distance, distance);
        textKey.setLayoutParams(params);
        int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_17);
        int padding2 = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_8);
        textKey.setPadding(padding, distance, padding, padding2);
        textKey.setBackgroundResource(R.drawable.bg_search_history_box);
        textKey.setText(text);
        textKey.setOnClickListener(v -> ((OrderSearchActivity) mActivity).setEditText(textKey.getText().toString()));
        return textKey;
    }

    private void initLayout() {
        mOrderSearchHistoryHeader = (RelativeLayout) mRootView.findViewById(R.id.rl_order_search_history_header);
        mIfClear = (IconFontView) mRootView.findViewById(R.id.ifv_order_search_history_clear);
        mOrderSearchHistoryItem = (GatAutoLineLayout) mRootView.findViewById(R.id.gall_order_search_history);
        gson = new Gson();
    }

    private void initListener() {
        // Clears memory and storage, then rebuilds the views, which hides the header and chip area
        // because the list is now empty.
        RxView.clicks(mIfClear).subscribe(unit -> {
            removeHistorySearch();
            initOrderSearchHistoryView();
            ToastUtil.show(mActivity, R.string.string_remove_history_search);
        });
    }

    private void initOrderSearchHistoryView() {
        // Removes every chip first so that a rebuild never doubles the entries.
        mOrderSearchHistoryItem.removeAllViews();
        for (int i = 0; i < historySearchList.size(); i++) {
            View textKey = getTextView(historySearchList.get(i));
            mOrderSearchHistoryItem.addView(textKey);
        }
        // The header with the clear icon and the chip area are shown only when at least one
        // keyword exists.
        mOrderSearchHistoryHeader.setVisibility(historySearchList.size() > 0 ? View.VISIBLE : View.GONE);
        mOrderSearchHistoryItem.setVisibility(historySearchList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 返回订单搜搜索fragment实例
     */
    public static OrderSearchHistoryFragment newInstance() {
        OrderSearchHistoryFragment fragment = new OrderSearchHistoryFragment();
        return fragment;
    }

    private void removeHistorySearch() {
        historySearchList.clear();
        SpUtilsForUser.remove(mActivity, KEY_ORDER_SEARCH_HISTORY);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_fragment_order_search_history;
    }

    @Override
    public void initData() {
        // Clearing first lets initData run again without duplicating keywords.
        historySearchList.clear();
        String list = SpUtilsForUser.getString(mActivity, KEY_ORDER_SEARCH_HISTORY, "");
        List<String> lists = gson.fromJson(list, new TypeToken<ArrayList<String>>() {
        }.getType());
        // The CollectionUtils.isEmpty check covers the case where parsing gives no list, so only
        // real stored entries are added.
        if (!CollectionUtils.isEmpty(lists)) {
            historySearchList.addAll(lists);
        }
        initOrderSearchHistoryView();
    }

    @Override
    public void initView() {
        initLayout();
        initListener();
    }

    public void saveSearchKeyWord(String searchKey) {
        //如果包含了就记录当前就删除，然后将当前内容放置到首位
        if (historySearchList.contains(searchKey)) {
            historySearchList.remove(searchKey);
        }
        // This trim runs after the duplicate removal. With 10 stored and a new word, the last
        // entry is dropped and the size stays 10. With 10 stored and a repeat word, removing the
        // repeat already leaves 9, so nothing else is dropped.
        if (historySearchList.size() == MAX_ORDER_HISTORY_RECODER) {
            historySearchList.remove(historySearchList.size() - 1);
        }
        historySearchList.add(0, searchKey);
        // The whole list is written again in newest-first order, which is the order initData reads
        // back.
        SpUtilsForUser.putString(mActivity, KEY_ORDER_SEARCH_HISTORY, gson.toJson(historySearchList));
        // When the fragment is not attached, the keyword is still kept and saved, and the chips
        // are redrawn on the next initData.
        if (isAdded()) {
            initOrderSearchHistoryView();
        }
    }

}
