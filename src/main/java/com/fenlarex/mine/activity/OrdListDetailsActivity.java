/*
 * Shows an order list screen. The presenter loads order sections, and the view callbacks either
 * fill a drop-down grid of section names or show one list of all orders. Each choice replaces the
 * OrderSearchResultFragment in the content frame with a new one built for that section's type. The
 * title and the arrow open and close a popup that holds the grid. Opening the popup turns the
 * arrow up, and the dismiss listener turns it back down.
 */
package com.fenlarex.mine.activity;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.mine.adapter.MyOrdListSectionAdapter;
import com.fenlarex.mine.entities.resp.OrdListSectionNameBean;
import com.fenlarex.mine.fragment.OrderSearchResultFragment;
import com.fenlarex.mine.presenter.OrdListDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginLabel;
import unnamed.StatusBarUtil;
import unnamed.PageAnnotation;
import unnamed.OrdListDetailsContract;
import unnamed.NullableField;

/**
 * describe:全部订单页面
 */
@LoginLabel("全部订单")
@PageAnnotation
public class OrdListDetailsActivity extends BaseActivity implements OrdListDetailsContract.IView, PopupWindow.OnDismissListener,
        AdapterView.OnItemClickListener {
    /**
     * 当选中“全部订单"时，发送给后台的订单类型 == -1
     */
    public static final int ALL_ORDER_TYPE = -1;
    /**
     * 点击更多跳转“更多搜索”
     */
    private static final String MORE_SEARCH = "mine_myorder_more_search";
    private ImageView ivBack;
    private TextView tvTitle;
    private IconFontView ifArrow;
    private RelativeLayout rlBar;
    private ImageView ivSearch;
    private PopupWindow mPopupWindow;
    private View viewDark;
    private GridView gridView;
    /**
     * Section beans in grid order. onItemClick reads names and types from this list by position,
     * and saveSectionNameList swaps in the loaded list.
     */
    private List<OrdListSectionNameBean> sectionNameList = new ArrayList<>();
    private MyOrdListSectionAdapter adapter;
    @NullableField
    OrdListDetailsPresenter mPresenter;

    /**
     * fragment装载
     *
     * @param orderSearchResultFragment
     */
    private void gotoFragment(OrderSearchResultFragment orderSearchResultFragment) {
        // replace() drops the previous result fragment and adds no back stack entry, so switching
        // sections never stacks pages behind the back key.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, orderSearchResultFragment).commit();
    }

    private void initLayout() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ifArrow = findViewById(R.id.ifArrow);
        rlBar = findViewById(R.id.rlBar);
        ivSearch = findViewById(R.id.ivSearch);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ifArrow.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // mPopupWindow, viewDark and gridView are created in initPopWindow, so that method must
        // run before this one or these calls hit null.
        mPopupWindow.setOnDismissListener(this);
        viewDark.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    /**
     * 加载弹窗
     */
    private void initPopWindow() {
        mPopupWindow = new PopupWindow(this);
        // The layout is inflated with a null parent because the popup, not an activity view tree,
        // holds it.
        View popView = LayoutInflater.from(this).
                inflate(R.layout.layout_popwindow, null);
        gridView = popView.findViewById(R.id.order_classification_gridview);
        viewDark = popView.findViewById(R.id.view_dark);
        mPopupWindow.setContentView(popView);
        // Focusable plus outside-touchable with a background lets an outside tap or the back key
        // dismiss the popup, which then fires onDismiss.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The width is fixed to full screen here, while the height is set each time the popup
        // opens, in judgeVersion4PopWindowHeight.
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(990000);
        mPopupWindow.setBackgroundDrawable(dw);
    }

    /**
     * 根据PopWindow是否已经出现，设置其是否显示
     */
    private void judgePopWindowStatus4show() {
        // Only the closed case sets the height and flips the arrow up; the open case relies on
        // onDismiss to flip it back down.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            judgeVersion4PopWindowHeight();
            ifArrow.setText(getString(R.string.icon_font_enter_up));
        }
    }

    /**
     * Android 9 以下按标题栏以下的屏幕空间计算PopWindow高度，以上使用自适应高度
     */
    private void judgeVersion4PopWindowHeight() {
        // Below API 28 the height is the screen height under the bar's bottom edge, plus the
        // status bar height when the status bar is translucent. Example: a 1920 px screen with the
        // bar bottom at 200 and a translucent 60 px status bar gives 1720 + 60 = 1780.
        if (Build.VERSION.SDK_INT < 28) {
            Rect rect = new Rect();
            rlBar.getGlobalVisibleRect(rect);
            int titleBarHeight = rlBar.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            int statusBarHeight = StatusBarUtil.isTranslucentStatus() ? StatusBarUtil.getStatusBarHeight(getContext()) : 0;
            mPopupWindow.setHeight(titleBarHeight + statusBarHeight);
        } else {
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_order_list_details;
    }

    @Override
    public void initData() {
        // Loading is shown before the section request starts.
        getLoadingHelper().showLoading();
        mPresenter.loadOrderSections();
    }

    @Override
    public void initOrderResult4SectionType(List<OrdListSectionNameBean> orderSectionResultBean) {
        // Expects a non-empty list, because the first section's type picks the initial result
        // list.
        gotoFragment(OrderSearchResultFragment.
                newInstance("", orderSectionResultBean.get(0).getType()));
    }


    @Override
    public void initView() {
        hideActionBar();
        initLayout();
        initPopWindow();
        initListener();
        // The adapter starts on the empty list and is filled later through saveSectionNameList.
        adapter = new MyOrdListSectionAdapter(getContext(), sectionNameList);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // tvTitle only reaches this switch after setTvTitle registers it. view_dark belongs to the
        // popup and closes it.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvTitle:
            case R.id.ifArrow:
                judgePopWindowStatus4show();
                mPopupWindow.showAsDropDown(rlBar);
                break;
            case R.id.view_dark:
                mPopupWindow.dismiss();
                break;
            case R.id.ivSearch:
                // Opens the search page through the router key and passes no parameters.
                ConfigMessenger.INSTANCE.push(this, "welfare.order_list.search", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        ifArrow.setText(getString(R.string.icon_font_enter_down));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes sectionNameList directly, so the grid must show the same sections
        // in the same order.
        String type_name = sectionNameList.get(position).getName();
        int orderType = sectionNameList.get(position).getType();
        tvTitle.setText(type_name);
        // Marks the chosen cell and redraws the grid so the highlight moves.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        gotoFragment(OrderSearchResultFragment.newInstance("", orderType));
        // Dismissing here also runs onDismiss, which resets the arrow.
        mPopupWindow.dismiss();
    }

    @Override
    public void saveSectionNameList(List<OrdListSectionNameBean> sectionNames) {
        // Replaces the list that onItemClick reads, while the adapter receives the same sections
        // through appendSections.
        sectionNameList = sectionNames;
        adapter.appendSections(sectionNames);
    }

    @Override
    public void setTvTitle(String categoryName) {
        // Title clicks open the section popup only in this mode; showAllOrderData removes the
        // listener again.
        tvTitle.setOnClickListener(this);
        ifArrow.setVisibility(View.VISIBLE);
        tvTitle.setText(categoryName);
    }

    @Override
    public void showAllOrderData() {
        tvTitle.setText(getString(R.string.string_all_order));
        // With the listener removed and the arrow gone, the popup cannot be opened from the title,
        // and the list uses ALL_ORDER_TYPE (-1).
        tvTitle.setOnClickListener(null);
        ifArrow.setVisibility(View.GONE);
        gotoFragment(OrderSearchResultFragment.newInstance("", ALL_ORDER_TYPE));
    }

}
