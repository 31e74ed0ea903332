/*
 * Collects BottomTabItem children into a list and keeps one of them checked, tracked by
 * mCurrentSelectedPosition. addViewFinish must be called once the children are in place, because
 * it builds the list and wires each click to setTabChecked. Tapping the raised tab again posts a
 * TriggerToTopEvent instead of reselecting it. Once setTabIcon applies server icons, a flag
 * disables the raised-arrow calls from then on.
 */
package com.fenlarex.view.bottomtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.mine.entities.resp.Icon;

import java.util.ArrayList;
import java.util.List;

import unnamed.TriggerToTopEvent;

/**
 * 功能描述：底部导航LayoutView
 */
public class BottomTabLayout extends LinearLayout {

    private static final int DEF_TAB_CHECKED_POSITION = 0;
    private final List<BottomTabItem> mItemList = new ArrayList<>();
    /**
     * Public and may be null; each notification checks it first.
     */
    public OnTabCheckedListener mListener;
    //当前选中的tab位置
    private int mCurrentSelectedPosition = DEF_TAB_CHECKED_POSITION;
    /**
     * tab是否拥有图标(控制可曾经通过接口拿到过从B端获取的选择不可选择)
     */
    private boolean mHasDynamicMallIcon;
    //触发置顶的position
    private int mTriggerToTopItemPosition = -1;
    public static final String TAB_4 = "tab4";

    /**
     * The styled attribute sets which tab starts checked. It is not range-checked here, and each
     * item's own checked state comes from its own attributes.
     */
    public BottomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomTabLayout);
        mCurrentSelectedPosition = a.getInt(0, DEF_TAB_CHECKED_POSITION);
        a.recycle();
    }

    /**
     * Rebuilds the list on every call, so it can be rerun after the children change. The captured
     * position is the child index, which equals the list index only when every child is a
     * BottomTabItem.
     */
    public void addViewFinish() {
        mItemList.clear();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof BottomTabItem) {
                BottomTabItem tab = (BottomTabItem) view;
                mItemList.add(tab);
                final int position = i;
                tab.setOnClickListener(v -> setTabChecked(position));
            }
        }
    }
    /**
     * Skipped once server icons are set; position must be a valid list index, or get throws.
     */
    public void initTabCheckedImage(int position) {
        if (mHasDynamicMallIcon) {
            return;
        }
        BottomTabItem tab = mItemList.get(position);
        if (tab != null) {
            tab.initTabCheckedImage();
        }
    }

    /**
     * tab是否拥有图标(控制可曾经通过接口拿到过从B端获取的选择不可选择)
     */
    public boolean isHasTabIcons() {
        return mHasDynamicMallIcon;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setHasDynamicMallIcon() {
        this.mHasDynamicMallIcon = true;
    }

    public void setOnTabCheckedListener(OnTabCheckedListener listener) {
        mListener = listener;
    }

    /**
     * 设置选中节点并通知观察者Tab index
     */
    public void setTabChecked(int index) {
        // Out-of-range indexes, including any index on an empty list, are ignored without
        // notifying the listener.
        int size = mItemList.size();
        if (index > size - 1 || index < 0) {
            return;
        }
        BottomTabItem currentTabItem = mItemList.get(index);
        BottomTabItem lastCheckedTabItem = mItemList.get(mCurrentSelectedPosition);
        if (lastCheckedTabItem == null || currentTabItem == null) {
            if (mListener != null) {
                mListener.onTabChecked(index);
            }
            return;
        }
        // Re-tapping the raised tab posts the event and returns without notifying the listener;
        // for example, trigger position 2, current 2, tapped 2 with the item raised. The default
        // of -1 never matches a valid index.
        if (mCurrentSelectedPosition == mTriggerToTopItemPosition && index == mTriggerToTopItemPosition && currentTabItem.isTriggerToTop()) {
            BusManager.post(new TriggerToTopEvent());
            return;
        }
        // Re-selecting the current tab still calls setTabChecked(true), so its icon reloads.
        // Otherwise the old tab is unchecked before the new one is checked.
        if (mCurrentSelectedPosition == index) {
            currentTabItem.setTabChecked(true);
        } else {
            lastCheckedTabItem.setTabChecked(false);
            currentTabItem.setTabChecked(true);
        }
        mCurrentSelectedPosition = index;
        if (mListener != null) {
            mListener.onTabChecked(index);
        }
    }

    /**
     * 设置选中图标为扬升动画
     */
    public void setTabCheckedImage(int index, int resId) {
        if (this.mHasDynamicMallIcon) {
            return;
        }
        BottomTabItem tab = mItemList.get(index);
        if (tab != null) {
            tab.setTabCheckedImage(resId);
        }
    }

    /**
     * 设置底部选择
     */
    public void setTabIcon(List<Icon> iconList) {
        // Set first and never cleared by this class, so the raised-arrow calls stay disabled
        // afterwards.
        setHasDynamicMallIcon();
        int size = mItemList.size();
        for (int index = 0; index < size; index++) {
            BottomTabItem tab = mItemList.get(index);
            // iconList is matched by index and must have at least as many entries as there are
            // tabs.
            Icon info = iconList.get(index);
            tab.setImageSrcUrl(info.getDefaultIcon(), info.getActiveIcon());
            tab.setTitleText(info.getI18nName());
            tab.setTitleTextColor(info.getDefaultColor(), info.getActiveColor());
            // Applies the stored URLs, title and colors; only the current position ends up
            // checked.
            tab.setTabChecked(mCurrentSelectedPosition == index);
        }
    }

    public void setTriggerToTopItemPosition(int position) {
        this.mTriggerToTopItemPosition = position;
    }

    /**
     * Tab选中回调监听
     */
    public interface OnTabCheckedListener {

        void onTabChecked(int index);
    }
}
