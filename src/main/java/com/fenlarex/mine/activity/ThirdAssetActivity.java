/*
 * Shows one third-party asset as a four-column grid of app entries inside a pull-to-refresh
 * layout, optionally topped by a full-width first item for the balance. handleIntent reads the
 * asset id, the title and whether a balance exists, and initView builds the toolbar, grid and list
 * from those values. ThirdAssetPresenter loads data on every onResume and on each pull-to-refresh,
 * and hands results back through notifyViewDataSetChanged and onRefreshComplete. mIsHasBalance
 * controls three things together: the placeholder first item, the span lookup and the styling of
 * the refresh header.
 */
package com.fenlarex.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.StatusBarUtils;
import com.fenlarex.mine.entities.ThirdAssetItemViewEntity;
import com.fenlarex.mine.presenter.ThirdAssetPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Bindable;
import unnamed.CommonAdapter;
import unnamed.HomeViewHolder;
import unnamed.LoginLabel;
import unnamed.NullableField;
import unnamed.PageAnnotation;
import unnamed.ThirdAssetContract;
import unnamed.ViewClickObservable;

@PageAnnotation
@LoginLabel("第三方资产")
public class ThirdAssetActivity extends BaseActivity implements ThirdAssetContract.View {
    /**
     * Intent extra key; when present, it overrides the page-based balance rule in handleIntent.
     */
    private static final String HAS_BALANCE = "has_balance";
    @NullableField
    ThirdAssetPresenter mPresenter;
    @Bindable
    int mThirdAssetId = 0;
    @Bindable
    String mAssetTitle = "";
    private RecyclerView mRvAsset;
    private SmartRefreshLayout mSrlRefresh;
    private CommonAdapter<ThirdAssetItemViewEntity> mAdapter;
    /**
     * Grid width in columns; position 0 spans all of them when there is a balance.
     */
    private static final int GIVE_LIMIT_COLUMN_COUNT = 4;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    private List<ThirdAssetItemViewEntity> mEntityList = new ArrayList<>();
    @Bindable
    String page;
    /**
     * True only for the first onResume; it is passed as the last loadThirdAsset argument and then
     * cleared.
     */
    private boolean mIsFirstRequest = true;
    /**
     * Defaults to true; only handleIntent turns it off.
     */
    @Bindable
    boolean mIsHasBalance = true;



    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_third_asset;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        mThirdAssetId = intent.getIntExtra("id", 0);
        mAssetTitle = intent.getStringExtra("title");
        // An explicit has_balance extra wins. Without it, only page "2" turns the balance off, and
        // any other or missing page leaves it true.
        if (intent.hasExtra(HAS_BALANCE)) {
            mIsHasBalance = intent.getBooleanExtra(HAS_BALANCE,true);
        }else{
            String pageName = intent.getStringExtra("page");
            if(TextUtils.equals("2",pageName)){//当page=2的时候，没有余额数据
                mIsHasBalance = false;
            }
        }
    }

    @Override
    public void immersive(){
        StatusBarUtils.immersive(this);
        StatusBarUtils.setPaddingSmart(this, getHeadView());
    }

    @Override
    public void initView() {
        super.initView();

        mRvAsset = findViewById(R.id.rv_asset);
        mSrlRefresh = findViewById(R.id.ptr_refresh);

        initToolbar();

        // A placeholder entry built from "0" holds position 0, the slot the span lookup widens,
        // until the first notifyViewDataSetChanged replaces the whole list.
        if (mIsHasBalance) {
            mEntityList.add(new ThirdAssetItemViewEntity("0"));
        }
        mAdapter = new CommonAdapter<ThirdAssetItemViewEntity>(getContext(), mEntityList) {
            @Override
            public void convert(HomeViewHolder renderViewHolder, ThirdAssetItemViewEntity marketUi, int viewType, int position) {
                // viewType is the layout id returned by getLayoutAsItemViewType, so each case
                // binds the views of that layout.
                switch (viewType) {
                    case R.layout.recycler_item_third_asset_header:
                        // "0" is passed as the default when the balance has no value.
                        renderViewHolder.setTextOrDefault(R.id.tv_balance, marketUi.balance, "0");
                        break;
                    case R.layout.recycler_item_third_asset_apps:
                        renderViewHolder.setText(R.id.tv_title, marketUi.title)
                                .setImageUrl(R.id.iv_icon, marketUi.icon)
                                .setOnItemClickListener(v -> {
                                            String link_url = marketUi.link_url;
                                            // Entries without a link are still shown but do
                                            // nothing when tapped.
                                            if (!TextUtils.isEmpty(link_url)) {
                                                ConfigMessenger.INSTANCE.push(renderViewHolder.getContext(), link_url);
                                            }
                                        }
                                );
                        break;
                    default:
                        break;
                }
            }

            @Override
            public int getLayoutAsItemViewType(ThirdAssetItemViewEntity item, int position) {
                // Item viewType 1 maps to the header layout; every other value falls back to the
                // app tile layout.
                int viewType = R.layout.recycler_item_third_asset_apps;
                switch (item.viewType) {
                    case 1:
                        viewType = R.layout.recycler_item_third_asset_header;
                        break;
                    default:
                        break;
                }
                return viewType;
            }
        };

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), GIVE_LIMIT_COLUMN_COUNT);
        // Without a balance no lookup is set, so every position, including 0, takes one column.
        if (mIsHasBalance) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 takes all 4 columns and every other item takes 1, so with 9 items
                    // the rows hold 1, then 4, then 4.
                    return position == 0 ? GIVE_LIMIT_COLUMN_COUNT : 1;
                }
            });
        }
        mRvAsset.setLayoutManager(layoutManager);
        mRvAsset.setAdapter(mAdapter);
        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh always passes false as the first-request flag.
            mPresenter.loadThirdAsset(mThirdAssetId,mIsHasBalance, false);
        });
    }

    @Override
    public void notifyViewDataSetChanged(List<ThirdAssetItemViewEntity> entityList) {
        // Clearing and refilling the shared list replaces every row, including the placeholder
        // added in initView.
        mEntityList.clear();
        mEntityList.addAll(entityList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mSrlRefresh.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page reloads the asset; the flag is cleared
        // after the first call.
        mPresenter.loadThirdAsset(mThirdAssetId,mIsHasBalance, mIsFirstRequest);
        mIsFirstRequest = false;
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        final Map<String, Object> registerPageProperties = super.registerPageProperties();
        // Adds the asset id, as a string, and the title to the properties returned by the base
        // class.
        registerPageProperties.put("id", String.valueOf(mThirdAssetId));
        registerPageProperties.put("name", mAssetTitle);
        return registerPageProperties;
    }

    private void initToolbar() {
        setHeadBackgroundResource(R.drawable.shape_item_give_integral);
        setHeadNavigationIcon(R.drawable.ic_general_back);

        // Inflated with a null parent, so the MATCH_PARENT params below are supplied when it is
        // added as a header view at index 0.
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_view, null);

        ViewGroup.LayoutParams layoutParams
                = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        View tvMenu = toolbarView.findViewById(R.id.tv_menu);
        // Each click on the menu view asks the presenter to open the details.
        ViewClickObservable.clicks(tvMenu).subscribe(unit -> mPresenter.openDetails());

        TextView tvToolbarTitle = toolbarView.findViewById(R.id.tv_title);
        tvToolbarTitle.setText(mAssetTitle);

        addHeaderView(toolbarView, 0, layoutParams);

        GatClassicHeader headerView = new GatClassicHeader(this);
        // Without a balance, the refresh header keeps its default color on a white background;
        // with a balance, it is drawn white.
        if (!mIsHasBalance){
            mSrlRefresh.setRefreshHeader(headerView);
            mSrlRefresh.setBackgroundResource(R.color.color_ffffff);

        }else{
            headerView.setHeaderViewColor(Color.WHITE);
            mSrlRefresh.setRefreshHeader(headerView);
        }


    }

    @Override
    public void jumpGiveLimitDetail(String url) {
        // An empty url is ignored; otherwise the asset title goes along as the "name" parameter.
        if (!TextUtils.isEmpty(url)){
            HashMap<String, String> params = new HashMap<>(1);
            params.put("name", mAssetTitle);
            ConfigMessenger.INSTANCE.push(getContext(), url, params);
        }
    }
}
