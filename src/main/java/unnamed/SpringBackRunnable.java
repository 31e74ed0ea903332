package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Animates refreshLayout.b toward i0 × targetFraction over duration ms, using a decelerating
 * curve.
 */
class SpringBackRunnable implements Runnable {

    public final SmartRefreshLayout refreshLayout;
    public final float targetFraction;
    public final int duration;

    public SpringBackRunnable(SmartRefreshLayout smartRefreshLayout, float f, int i) {
        this.refreshLayout = smartRefreshLayout;
        this.targetFraction = f;
        this.duration = i;
    }

    @Override
    public void run() {
        // The end value is truncated toward zero. For example, i0 = 300 with a fraction of 0.55
        // gives 165.
        refreshLayout.K0 = ValueAnimator.ofInt(refreshLayout.b, (int) (refreshLayout.i0 * targetFraction));
        refreshLayout.K0.setDuration((long) duration);
        refreshLayout.K0.setInterpolator(new DecelerateInterpolator());
        refreshLayout.K0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                refreshLayout.x0.f(((Integer) valueAnimator.getAnimatedValue()).intValue(), true);
            }
        });
        refreshLayout.K0.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                // K0 is cleared on end. A cancelled ValueAnimator also calls onAnimationEnd, so
                // this runs on cancel too.
                refreshLayout.K0 = null;
                // The state is set only when it differs, so a repeated ReleaseToRefresh transition
                // is never sent.
                if (refreshLayout.z0 != RefreshState.ReleaseToRefresh) {
                    refreshLayout.x0.a(RefreshState.ReleaseToRefresh);
                }
                refreshLayout.z();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                refreshLayout.j = refreshLayout.getMeasuredWidth() / 2;
                refreshLayout.x0.a(RefreshState.PullDownToRefresh);
            }
        });
        refreshLayout.K0.start();
    }
}
