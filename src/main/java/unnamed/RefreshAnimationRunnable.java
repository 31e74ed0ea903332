package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Animates layout.mSpinner towards minus mFooterHeight times scale. For example, mFooterHeight 200 and scale 0.5 end at -100.
 */
class RefreshAnimationRunnable implements Runnable {

    public final SmartRefreshLayout layout;
    public final float scale;
    public final int duration;

    public RefreshAnimationRunnable(SmartRefreshLayout layout, float scale, int duration) {
        this.layout = layout;
        this.scale = scale;
        this.duration = duration;
    }

    @Override
    public void run() {
        layout.reboundAnimator = ValueAnimator.ofInt(layout.mSpinner, -(int) (layout.mFooterHeight * scale));
        layout.reboundAnimator.setDuration(duration);
        layout.reboundAnimator.setInterpolator(new DecelerateInterpolator());
        layout.reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layout.mKernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
            }
        });
        layout.reboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                layout.mLastTouchX = layout.getMeasuredWidth() / 2;
                layout.mKernel.setState(RefreshState.PullUpToLoad);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // reboundAnimator is cleared on end so the layout no longer sees a running animator.
                layout.reboundAnimator = null;
                // The ReleaseToLoad transition is sent only if the state is not already there, so
                // it is never repeated.
                if (layout.mState != RefreshState.ReleaseToLoad) {
                    layout.mKernel.setState(RefreshState.ReleaseToLoad);
                }
                // When mEnableAutoLoadMore is set, it is cleared just for the overSpinner() call and is always restored to
                // true afterwards.
                if (layout.mEnableAutoLoadMore) {
                    layout.mEnableAutoLoadMore = false;
                    layout.overSpinner();
                    layout.mEnableAutoLoadMore = true;
                } else {
                    layout.overSpinner();
                }
            }
        });
        layout.reboundAnimator.start();
    }
}
