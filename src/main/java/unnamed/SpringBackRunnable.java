/*
 * Runs a rebound animation on a refresh layout and stores the animator in the layout's
 * reboundAnimator field while it runs. Each animated value is passed to the kernel's moveSpinner.
 * On start the state becomes PullDownToRefresh and the last touch X is centred. On end the field
 * is cleared, the state is moved to ReleaseToRefresh if it is not already, and overSpinner is
 * called.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Animates refreshLayout.mSpinner toward mHeaderHeight × targetFraction over duration ms, using a decelerating
 * curve.
 */
class SpringBackRunnable implements Runnable {

    public final SmartRefreshLayout refreshLayout;
    public final float targetFraction;
    public final int duration;

    /**
     * i is the duration in milliseconds; it is widened to long for setDuration.
     */
    public SpringBackRunnable(SmartRefreshLayout smartRefreshLayout, float f, int i) {
        this.refreshLayout = smartRefreshLayout;
        this.targetFraction = f;
        this.duration = i;
    }

    @Override
    public void run() {
        // The end value is truncated toward zero. For example, mHeaderHeight = 300 with a fraction of 0.55
        // gives 165.
        refreshLayout.reboundAnimator = ValueAnimator.ofInt(refreshLayout.mSpinner, (int) (refreshLayout.mHeaderHeight * targetFraction));
        // The animator is stored on the layout before configuration and start, so the layout can
        // reach it while it runs.
        refreshLayout.reboundAnimator.setDuration((long) duration);
        refreshLayout.reboundAnimator.setInterpolator(new DecelerateInterpolator());
        refreshLayout.reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Every frame passes the current integer spinner value to moveSpinner with true as
                // the second argument.
                refreshLayout.mKernel.moveSpinner(((Integer) valueAnimator.getAnimatedValue()).intValue(), true);
            }
        });
        refreshLayout.reboundAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                // reboundAnimator is cleared on end. A cancelled ValueAnimator also calls onAnimationEnd, so
                // this runs on cancel too.
                refreshLayout.reboundAnimator = null;
                // The state is set only when it differs, so an animation that ends in
                // ReleaseToRefresh does not set it twice.
                if (refreshLayout.mState != RefreshState.ReleaseToRefresh) {
                    refreshLayout.mKernel.setState(RefreshState.ReleaseToRefresh);
                }
                refreshLayout.overSpinner();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // Centres the last touch X, for example 540 for a measured width of 1080; the
                // integer division drops odd halves.
                refreshLayout.mLastTouchX = refreshLayout.getMeasuredWidth() / 2;
                refreshLayout.mKernel.setState(RefreshState.PullDownToRefresh);
            }
        });
        refreshLayout.reboundAnimator.start();
    }
}
