package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Animates layout.b towards minus k0 times scale. For example, k0 200 and scale 0.5 end at -100.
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
        layout.K0 = ValueAnimator.ofInt(layout.b, -(int) (layout.k0 * scale));
        layout.K0.setDuration(duration);
        layout.K0.setInterpolator(new DecelerateInterpolator());
        layout.K0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layout.x0.f((Integer) animation.getAnimatedValue(), true);
            }
        });
        layout.K0.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                layout.j = layout.getMeasuredWidth() / 2;
                layout.x0.a(RefreshState.PullUpToLoad);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // K0 is cleared on end so the layout no longer sees a running animator.
                layout.K0 = null;
                // The ReleaseToLoad transition is sent only if the state is not already there, so
                // it is never repeated.
                if (layout.z0 != RefreshState.ReleaseToLoad) {
                    layout.x0.a(RefreshState.ReleaseToLoad);
                }
                // When K is set, it is cleared just for the z() call and is always restored to
                // true afterwards.
                if (layout.K) {
                    layout.K = false;
                    layout.z();
                    layout.K = true;
                } else {
                    layout.z();
                }
            }
        });
        layout.K0.start();
    }
}
