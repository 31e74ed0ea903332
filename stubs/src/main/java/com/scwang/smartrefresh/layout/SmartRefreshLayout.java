// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a ViewGroup hosting one content view, pull-down refresh and pull-up load-more with header/footer callbacks; members under the library's own names.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * The library's layout takes part in nested scrolling and reads touches in dispatchTouchEvent.
 * This stub sees a drag only through onInterceptTouchEvent and onTouchEvent, so a nested-scrolling
 * child such as a RecyclerView hands its overscroll to no parent here.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Moves the spinner and sets the state for code that drives the layout from outside. */
    public final class RefreshKernel {
        /** Sets the state. */
        public void setState(RefreshState state) {
            SmartRefreshLayout.this.setState(state);
        }

        /** Moves the spinner (content offset) to the given position. */
        public void moveSpinner(int spinner, boolean animationOnly) {
            SmartRefreshLayout.this.moveSpinner(spinner, animationOnly);
        }
    }

    /** The running spinner animator, null when none runs. */
    public ValueAnimator reboundAnimator;
    /** The kernel that moves the spinner and sets the state. */
    public final RefreshKernel mKernel = new RefreshKernel();
    /** Auto load-more: start loading, without a pull, when the content is scrolled to its end. */
    public boolean mEnableAutoLoadMore = true;
    /** The spinner: how far the content is moved down (positive, header) or up (negative, footer). */
    public int mSpinner;
    /** The x of the last touch, for headers that draw from it. */
    public int mLastTouchX;
    /** The current state. */
    public RefreshState mState = RefreshState.None;
    /** The header height (the refresh trigger distance). */
    public int mHeaderHeight;
    /** The footer height (the load-more trigger distance). */
    public int mFooterHeight;
    /** True while a finger drags the content. */
    protected boolean mIsBeingDragged;
    /** The secondary (two-level refresh) state; this layout offers no second level, so it stays None. */
    protected RefreshState mViceState = RefreshState.None;

    private View headerView;
    private View footerView;
    private View contentView;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableScrollContentWhenLoaded = true;
    private int reboundDuration = 300;
    private OnRefreshListener refreshListener;
    private SimpleMultiPurposeListener multiPurposeListener;

    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private int dragStartSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    // ---- header, footer, listeners ----

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        putHeader((View) header);
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return headerView instanceof RefreshHeader ? (RefreshHeader) headerView : null;
    }

    public RefreshFooter getRefreshFooter() {
        return footerView instanceof RefreshFooter ? (RefreshFooter) footerView : null;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = (View) footer;
        addView(footerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (noMoreData) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    private void putHeader(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(headerView, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * The library's setOnMultiPurposeListener accepts any OnMultiPurposeListener. This stub takes
     * only a SimpleMultiPurposeListener.
     */
    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    // ---- switches ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Whether pulling up may load more when the content is too short to scroll. */
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Whether the content scrolls up by the footer height when a load-more finishes, to show the new items. */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        enableScrollContentWhenLoaded = enabled;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).setNoMoreData(noMore);
        }
        return this;
    }

    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    // ---- refresh and load-more ----

    public boolean autoRefresh() {
        if (mState != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.ReleaseToRefresh);
        overSpinner();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
            return this;
        }
        int delay = 0;
        if (headerView instanceof RefreshHeader) {
            delay = ((RefreshHeader) headerView).onFinish(this, success);
        }
        postDelayed(this::closeSpinner, Math.max(delay, 0));
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
            return this;
        }
        int delay = 0;
        if (footerView instanceof RefreshFooter) {
            delay = ((RefreshFooter) footerView).onFinish(this, success);
        }
        postDelayed(() -> {
            closeSpinner();
            View target = enableScrollContentWhenLoaded && contentView != null ? findScrollable(contentView) : null;
            if (target != null) {
                target.scrollBy(0, mFooterHeight);
            }
        }, Math.max(delay, 0));
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    private void closeSpinner() {
        animateSpinner(0, () -> setState(RefreshState.None));
    }

    /** Settles the layout after a drag or an animation: starts a refresh or load, holds it, or springs back. */
    public void overSpinner() {
        switch (mState) {
            case ReleaseToRefresh:
                setState(RefreshState.RefreshReleased);
                // This stub passes twice the header height as the largest drag height. The library
                // derives that value from a configurable max drag rate, and the same holds for the
                // footer below.
                if (headerView instanceof RefreshHeader) {
                    ((RefreshHeader) headerView).onReleased(this, mHeaderHeight, mHeaderHeight * 2);
                }
                animateSpinner(mHeaderHeight, this::startRefreshing);
                break;
            case ReleaseToLoad:
                setState(RefreshState.LoadReleased);
                if (footerView instanceof RefreshFooter) {
                    ((RefreshFooter) footerView).onReleased(this, mFooterHeight, mFooterHeight * 2);
                }
                animateSpinner(-mFooterHeight, this::startLoading);
                break;
            case Refreshing:
                animateSpinner(mHeaderHeight, null);
                break;
            case Loading:
                animateSpinner(-mFooterHeight, null);
                break;
            default:
                animateSpinner(0, () -> setState(RefreshState.None));
                break;
        }
    }

    /**
     * With neither a refresh listener nor a multi-purpose listener set, the library ends the
     * refresh by itself after a few seconds. This stub stays Refreshing until finishRefresh is
     * called.
     */
    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    /**
     * Only the multi-purpose listener hears of the load here. The library also calls the
     * OnLoadMoreListener given to setOnLoadMoreListener, and with neither listener set it finishes
     * the load by itself after a few seconds.
     */
    private void startLoading() {
        setState(RefreshState.Loading);
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).onStartAnimator(this, mFooterHeight, mFooterHeight * 2);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    private void animateSpinner(int target, Runnable onEnd) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        if (mSpinner == target) {
            reboundAnimator = null;
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(reboundDuration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), true));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator == animator) {
                    reboundAnimator = null;
                }
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
    }

    /**
     * Only the header and footer are told of the change. The library also passes each state change
     * to the multi-purpose listener's onStateChanged.
     */
    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).onStateChanged(this, old, state);
        }
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).onStateChanged(this, old, state);
        }
    }

    /**
     * The header and footer always move with the content by translation. The library places them
     * according to their spinner style, and moving with the content is only one of those styles.
     */
    private void moveSpinner(int spinner, boolean animationOnly) {
        mSpinner = spinner;
        if (contentView != null) {
            contentView.setTranslationY(spinner);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(spinner, 0));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(spinner, 0));
        }
        boolean dragging = !animationOnly;
        if (spinner >= 0 && headerView != null) {
            float percent = mHeaderHeight == 0 ? 0f : spinner / (float) mHeaderHeight;
            if (headerView instanceof RefreshHeader) {
                ((RefreshHeader) headerView).onMoving(dragging, percent, spinner, mHeaderHeight, mHeaderHeight * 2);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderMoving(headerView instanceof RefreshHeader ? (RefreshHeader) headerView : null,
                        dragging, percent, spinner, mHeaderHeight, mHeaderHeight * 2);
            }
        }
        if (spinner <= 0 && footerView != null) {
            int offset = -spinner;
            float percent = mFooterHeight == 0 ? 0f : offset / (float) mFooterHeight;
            if (footerView instanceof RefreshFooter) {
                ((RefreshFooter) footerView).onMoving(dragging, percent, offset, mFooterHeight, mFooterHeight * 2);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterMoving(footerView instanceof RefreshFooter ? (RefreshFooter) footerView : null,
                        dragging, percent, offset, mFooterHeight, mFooterHeight * 2);
            }
        }
    }

    // ---- touch ----

    private boolean canRefresh() {
        // a drag past the refresh point (ReleaseToRefresh) still follows the finger
        return enableRefresh && (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh);
    }

    private boolean canLoadMore() {
        if (!enableLoadMore || noMoreData || footerView == null) {
            return false;
        }
        if (!enableLoadMoreWhenContentNotFull && contentView != null
                && !canScroll(contentView, -1) && !canScroll(contentView, 1)) {
            return false;
        }
        return mState == RefreshState.None || mState == RefreshState.PullUpToLoad;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View findScrollable(View view) {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mLastTouchX = (int) ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (contentView == null) {
                    return false;
                }
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canRefresh() && !canScroll(contentView, -1))
                        || (dy < -touchSlop && canLoadMore() && !canScroll(contentView, 1))) {
                    beginDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void beginDrag(MotionEvent ev) {
        mIsBeingDragged = true;
        dragStartY = ev.getY();
        dragStartSpinner = mSpinner;
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
            reboundAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mLastTouchX = (int) ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastTouchX = (int) ev.getX();
                if (!mIsBeingDragged) {
                    float dy = ev.getY() - downY;
                    if ((dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadMore())) {
                        beginDrag(ev);
                    } else {
                        return true;
                    }
                }
                // The pull is a fixed half of the finger's travel, with no limit. The library uses
                // a configurable drag rate and damps the pull past the header or footer height, up
                // to a maximum drag height.
                int spinner = dragStartSpinner + (int) ((ev.getY() - dragStartY) * 0.5f);
                if (dragStartSpinner >= 0 && spinner > 0 && canRefresh()) {
                    setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dragStartSpinner <= 0 && spinner < 0 && canLoadMore()) {
                    setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    spinner = 0;
                }
                moveSpinner(spinner, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                }
                return true;
            default:
                return true;
        }
    }

    private final ViewTreeObserver.OnScrollChangedListener autoLoadMore = () -> {
        if (mEnableAutoLoadMore && !mIsBeingDragged && mState == RefreshState.None && canLoadMore() && contentView != null
                && canScroll(contentView, -1) && !canScroll(contentView, 1)) {
            setState(RefreshState.ReleaseToLoad);
            overSpinner();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadMore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadMore);
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- children and layout ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) {
            headerView = child;
        } else if (child instanceof RefreshFooter) {
            footerView = child;
        } else if (contentView == null) {
            contentView = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == contentView) {
            contentView = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null && contentView.getVisibility() != GONE) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            height = contentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, unbounded, 0);
            mHeaderHeight = headerView.getMeasuredHeight();
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, unbounded, 0);
            mFooterHeight = footerView.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child != contentView && child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = bottom - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            if (child == headerView) {
                child.layout(childLeft, -child.getMeasuredHeight(), childLeft + child.getMeasuredWidth(), 0);
            } else if (child == footerView) {
                child.layout(childLeft, height, childLeft + child.getMeasuredWidth(), height + child.getMeasuredHeight());
            } else {
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
