/*
 * Links a refresh control to the AppBarLayout children of a CoordinatorLayout. bindCoordinator
 * checks the view type and calls c(false) on the refresh layout, then bindAppBars attaches an
 * offset listener to each AppBarLayout child. On every offset change, that listener reports two
 * flags to the AppBarCallback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 这里的内容视图需要是CoordinatorLayout类型
 */
public class AppBarLinker {

    /**
     * 为刷新控件绑定AppBar官方控件对象
     *
     * @param view     内容视图，需为CoordinatorLayout
     * @param refresh  刷新控件
     * @param callback 回调
     */
    public static void bindCoordinator(View view, RefreshContent refresh, AppBarCallback callback) {

        // Any Throwable from the cast or the binding is caught and dropped, so a failure leaves
        // the app bars unlinked without any report.
        try {

            if (view instanceof CoordinatorLayout) {
                refresh.getRefreshLayout().c(false);
                bindAppBars((ViewGroup) view, refresh.getRefreshLayout(), callback);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 手动处理子元素中的AppBarLayout来控制状态联动处理
     */
    public static void bindAppBars(@NonNull ViewGroup coordinatorLayout, @NonNull RefreshLayout refreshLayout, AppBarCallback callback) {

        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if(child instanceof AppBarLayout){
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        //并非绝对意义上的折叠和展开，只是一种状态
                        boolean isCollapsed =verticalOffset >= 0;
                        // isExpanded needs refreshLayout.b() and an offset that has used up the
                        // whole scroll range: range 300 at offset -300 gives 0 <= 0. isCollapsed
                        // holds only at offset 0 or above.
                        boolean isExpanded = refreshLayout.b() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                        callback.update(isCollapsed, isExpanded);
                    }
                });
            }
        }
    }

}
