// Stand-in for Tangram's BannerView: shows a BannerCell's cells as pages of a ViewPager.
package com.tmall.wireless.tangram.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.cell.BannerCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only pages through the cells: unlike Tangram's BannerView, it draws no indicator and
 * does not scroll by itself.
 */
public class BannerView extends FrameLayout implements ITangramViewLifeCycle {

    private final ViewPager mViewPager;

    private final List<BaseCell> mPages = new ArrayList<>();

    private TangramEngine mEngine;

    public BannerView(Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PagesAdapter());
    }

    /** The pager holding the pages. */
    public ViewPager getUltraViewPager() {
        return mViewPager;
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        mPages.clear();
        mEngine = cell.parent == null ? null : cell.parent.serviceManager;
        if (cell instanceof BannerCell && mEngine != null) {
            mPages.addAll(((BannerCell) cell).mCells);
        }
        float ratio = cell.style == null ? Float.NaN : cell.style.aspectRatio;
        // a banner is as high as its aspect ratio gives, else as its height param (dp)
        int height = LayoutParams.WRAP_CONTENT;
        if (!Float.isNaN(ratio) && ratio > 0) {
            height = (int) (getResources().getDisplayMetrics().widthPixels / ratio);
        } else if (cell.hasParam("height")) {
            height = (int) (cell.optDoubleParam("height") * getResources().getDisplayMetrics().density);
        }
        mViewPager.getLayoutParams().height = height;
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        mPages.clear();
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    private final class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseCell cell = mPages.get(position);
            View view = mEngine.createCellView(container.getContext(), cell.stringType);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.bindView(view);
            view.setTag(cell);
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            Object cell = view.getTag();
            if (cell instanceof BaseCell) {
                ((BaseCell) cell).unbindView(view);
            }
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
