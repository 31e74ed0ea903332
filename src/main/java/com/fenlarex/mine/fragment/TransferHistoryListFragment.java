/*
 * Lists transfer records of one type grouped by month, with a floating header above the list that
 * shows the month of the topmost row. The presenter loads pages keyed by mNextId, where -1
 * requests the first page and, in a response, means no further pages. transformItemInfoData
 * flattens each page of RecordItems into mInfoList as month title rows (itemType 1) and record
 * rows (itemType 2), and the adapter renders that list. Each bound row tags its view with 1 or 2
 * so the scroll listener can tell titles apart. A refresh clears mInfoList first, while load-more
 * appends and continues the last month group.
 */
package com.fenlarex.mine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.AppImageLoader;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.DateTimeUtil;
import com.fenlarex.mine.entities.RecordItem;
import com.fenlarex.mine.entities.TransferHistoryItemInfo;
import com.fenlarex.mine.presenter.TransferHistoryListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonAdapter;
import unnamed.HomeViewHolder;
import unnamed.ImageConfigs;
import unnamed.TransferHistoryListContract;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class TransferHistoryListFragment extends BaseFragment implements TransferHistoryListContract.View {
    /**
     * -1 sent as the first-page cursor; the same value returned as nextId means the list is
     * complete.
     */
    private static final int INIT_ID = -1;
    private PtrRecyclerView mRefreshLayout;
    /**
     * The presenter is built at field initialisation with this fragment as its view.
     */
    private TransferHistoryListPresenter mPresenter = new TransferHistoryListPresenter(this);
    private int mNextId = INIT_ID;
    private static final String TRANSFER_TYPE = "transfer_type";
    private String mTransferType = "";
    private List<TransferHistoryItemInfo> mInfoList = new ArrayList<>();
    private CommonAdapter<TransferHistoryItemInfo> mAdapter;
    private TextView mInflateHeadText;
    private View mInflateHeadView;
    /**
     * Measured height of the floating header, used as the y probe in onScrolled.
     */
    private int mInflateHeadViewHeight = 0;
    /**
     * Shared scratch value, overwritten each time a record row is bound and used only to choose
     * the amount colour.
     */
    private double amountNum;

    public static TransferHistoryListFragment createFragment(String transferType) {
        TransferHistoryListFragment fragment = new TransferHistoryListFragment();
        Bundle args = new Bundle();
        args.putString(TRANSFER_TYPE, transferType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleArgsBundle(Bundle args) {
        super.handleArgsBundle(args);
        if (args != null) {
            // Bundle.getString(key) returns null when the key is absent, replacing the "" default.
            mTransferType = args.getString(TRANSFER_TYPE);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_transfer_records_list;
    }

    @Override
    public void initView() {
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        EmptyLayout loadingLayout = mRefreshLayout.getLoadingLayout();
        loadingLayout.setEmptyImage(R.drawable.integral_transfer_no_records);
        loadingLayout.setEmptyText(getString(R.string.string_integral_transfer_no_records_list));
        mInflateHeadView = mRootView.findViewById(R.id.llHeader);
        mInflateHeadText = mInflateHeadView.findViewById(R.id.header);
        // Both specs equal an UNSPECIFIED spec of size 0, so the header reports its natural height
        // before layout has run.
        mInflateHeadView.measure(0, 0);
        mInflateHeadViewHeight = mInflateHeadView.getMeasuredHeight();
        mRefreshLayout.getRefreshLayout().setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                // Moves the floating header down by the drag offset so it stays with the list
                // while the refresh header is pulled.
                mInflateHeadView.setTranslationY(offset);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Pull gestures pass false as the last argument; initData and the retry pass true.
                mPresenter.loadTransferHistory(mNextId, mTransferType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The cursor is reset before the call so the refreshed list starts from the first
                // page.
                mNextId = -1;
                mPresenter.loadTransferHistory(mNextId, mTransferType, false);
            }
        });
        mRefreshLayout.setRetryListener(view -> {
            mNextId = -1;
            // Requests the first page directly with INIT_ID after resetting the stored cursor.
            mPresenter.loadTransferHistory(INIT_ID, mTransferType, true);
        });
        mAdapter = new CommonAdapter<TransferHistoryItemInfo>(getContext(), mInfoList) {

            @Override
            public int getLayoutAsItemViewType(TransferHistoryItemInfo object, int position) {
                // The returned layout id doubles as the view type that convert receives.
                if (object.itemType == 1) {
                    return R.layout.layout_integral_transfer_record_header_item;
                }
                return R.layout.layout_integral_transfer_record_list_item;
            }

            @Override
            public void convert(HomeViewHolder holder, TransferHistoryItemInfo info, int viewType, int position) {
                if (viewType == R.layout.layout_integral_transfer_record_header_item) {
                    holder.setText(R.id.header, info.timeDescribe);
                    // Tag 1 marks a title row for the scroll listener's translation logic.
                    holder.itemView.setTag(1);
                    return;
                }
                RecordItem item = info.item;
                ImageView portrait = (ImageView) holder.getView(R.id.list_item_image);
                try {
                    // An amount such as "12.5" parses to 12.5 and is shown in color_ff6600. "-3",
                    // "0" or an unparsable string (which falls back to 0) is shown in color_111.
                    amountNum = Double.parseDouble(item.amount);
                } catch (Exception e) {
                    Log.e("TransferHistoryFragment", "金额数字转换异常");
                    amountNum = 0;
                }

                AppImageLoader.INSTANCE.loadWithConfigAndListener(portrait, item.avatar, ImageConfigs.defaultConfig(), null);

                String entity = DateTimeUtil.Companion.formatDate(item.deal_time,"yyyy-MM-dd HH:mm");
                // The record id and transfer type go to the detail route when the row is clicked.
                Map<String, String> routerParams = new HashMap<>(1);
                routerParams.put("id", String.valueOf(item.id));
                routerParams.put("type", mTransferType);

                holder.setText(R.id.list_item_time, entity)
                        .setText(R.id.list_item_amount, "" + item.amount)
                        .setTextColor(R.id.list_item_amount, amountNum > 0 ? getResources().getColor(R.color.color_ff6600) : getResources().getColor(R.color.color_111))
                        .setText(R.id.list_item_title, item.name)
                        .setOnItemClickListener(v -> ConfigMessenger.INSTANCE.push(getContext(), "welfare.transfer_records.to_detail",routerParams));

                // Tag 2 marks a record row, so the floating header is left untranslated when it
                // sits over one.
                holder.itemView.setTag(2);
            }
        };
        mRefreshLayout.setAdapter(mAdapter);

        RecyclerView mRecyclerView = mRefreshLayout.getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The adapter shows mInfoList as it is, so the first child's adapter position
                // indexes that list directly.
                RecyclerView.ViewHolder vh = recyclerView.findContainingViewHolder(recyclerView.getChildAt(0));
                if (vh != null) {
                    int position = vh.getAdapterPosition();
                    TransferHistoryItemInfo historyInfo = mInfoList.get(position);
                    if (historyInfo != null) {
                        mInflateHeadText.setText(historyInfo.timeDescribe);
                    }
                }

                // 悬浮头下方紧挨着的是分组标题时，悬浮头随之平移
                View v = recyclerView.findChildViewUnder(0, mInflateHeadViewHeight);
                // No row under the probe point means there is nothing to align against.
                if (v == null) {
                    return;
                }
                Object position = v.getTag();
                if (position != null) {
                    if (position instanceof Integer) {
                        int viewtype = (Integer) position;
                        if (viewtype == 1) {
                            // With a header height of 40 and a title row whose top is at 25, the
                            // header shifts to -15, so the incoming title appears to push it up.
                            // Once the title's top reaches 0 or less, the header snaps back to 0.
                            if (v.getTop() > 0) {
                                // 分组标题尚未到达顶部，悬浮头按差值向上平移
                                int offset = v.getTop() - mInflateHeadViewHeight;
                                mInflateHeadView.setTranslationY(offset);
                            } else {
                                mInflateHeadView.setTranslationY(0);
                            }
                        } else {
                            // 不是头部标题，即item数据不需要进行平移。
                            mInflateHeadView.setTranslationY(0);
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initData() {
        // Load-more stays off until a first page reports a further cursor.
        mRefreshLayout.setLoadMoreEnable(false);
        mPresenter.loadTransferHistory(mNextId, mTransferType, true);
    }

    @Override
    public void showError(Throwable e) {
        // The floating header is hidden so it does not cover the error view.
        mInflateHeadView.setVisibility(View.INVISIBLE);
        mRefreshLayout.showNetworkError();
    }

    @Override
    public void showRefreshListView(int nextId, List<RecordItem> items) {
        mRefreshLayout.finishRefresh();
        // The list is cleared before transforming so transformItemInfoData adds a fresh first
        // month title.
        mInfoList.clear();
        mInflateHeadView.setVisibility(View.VISIBLE);
        this.mNextId = nextId;
        // A nextId of -1 ends paging, and any other value turns load-more on.
        if(nextId == -1){
            mRefreshLayout.finishLoadMoreWithHasMore(false);
        }else {
            mRefreshLayout.setLoadMoreEnable(true);
        }
        mRefreshLayout.showContent();
        transformItemInfoData(items);
        // Shows the first group's month in the floating header before any scroll event arrives.
        if (mInfoList.size() > 0) {
            TransferHistoryItemInfo historyInfo = mInfoList.get(0);
            mInflateHeadText.setText(historyInfo.timeDescribe);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends items to mInfoList as titles and records, comparing months by string equality. On an
     * empty list, Jan A, Jan B, Feb C become [Jan title, A, B, Feb title, C]. A later page with
     * Feb D adds only D because the last row is already in Feb. A null or empty page leaves the
     * list untouched.
     */
    public void transformItemInfoData(List<RecordItem> items) {
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        {
            // The opening title is only added on an empty list, so the loop below always has a
            // previous month to compare against.
            if (mInfoList.size() == 0) {
                RecordItem firstItem = items.get(0);
                TransferHistoryItemInfo headerItem = new TransferHistoryItemInfo();
                headerItem.itemType = 1;
                headerItem.timeDescribe=DateTimeUtil.Companion.getMonthOfRecord( getResources(), firstItem.deal_time);
                mInfoList.add(headerItem);
            }

            String periodTime;
            {
                // Both title and record rows carry timeDescribe, so the last row of any kind gives
                // the current month.
                TransferHistoryItemInfo item = mInfoList.get(mInfoList.size() - 1);
                periodTime = item.timeDescribe;
            }
            for (int i = 0; i < items.size(); i++) {
                RecordItem item = items.get(i);
                String timeString = DateTimeUtil.Companion.getMonthOfRecord( getResources(), item.deal_time);
                if (!periodTime.equals(timeString)) {
                    TransferHistoryItemInfo headerItem = new TransferHistoryItemInfo();
                    headerItem.itemType = 1;
                    headerItem.timeDescribe = timeString;
                    mInfoList.add(headerItem);
                    TransferHistoryItemInfo itemInfo = new TransferHistoryItemInfo();
                    itemInfo.itemType = 2;
                    itemInfo.timeDescribe = timeString;
                    itemInfo.item = item;
                    mInfoList.add(itemInfo);
                    periodTime = timeString;
                } else {
                    TransferHistoryItemInfo itemInfo = new TransferHistoryItemInfo();
                    itemInfo.itemType = 2;
                    itemInfo.timeDescribe = timeString;
                    itemInfo.item = item;
                    mInfoList.add(itemInfo);
                }
            }
        }
    }

    @Override
    public void showLoadMoreListView(int nextId, List<RecordItem> items) {
        // An empty page stops the loading footer without moving the cursor.
        if (!CollectionUtils.isEmpty(items)) {
            transformItemInfoData(items);
            mAdapter.notifyDataSetChanged();
            this.mNextId = nextId;
            // More pages remain unless the presenter returned -1.
            mRefreshLayout.finishLoadMoreWithHasMore(nextId != -1);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshEmptyView() {
        // An empty first page shows the empty view, hides the floating header and disables
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.showEmpty();
        mInflateHeadView.setVisibility(View.INVISIBLE);
        mRefreshLayout.setLoadMoreEnable(false);
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreComplete() {
        mRefreshLayout.finishLoadMore();
    }

}
