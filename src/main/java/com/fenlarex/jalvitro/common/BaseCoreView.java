/*
 * A custom View that acts as a HelperProvider, handing out an error handler, a loading helper and
 * a page-state helper. Each helper is created on its first request and then reused for the life of
 * the view. All three constructors run initViews, which passes the view to Injector as both
 * arguments. The view counts as active only while it is attached to a window. The lifecycle
 * overrides just call View's own behaviour, so drawing, measuring, layout and state saving are
 * unchanged.
 */
package com.fenlarex.jalvitro.common;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.fenlarex.jalvitro.common.view.HelperProvider;

import unnamed.EmptyStatePresenter;
import unnamed.ErrorCallback;
import unnamed.ErrorHandlerFactory;
import unnamed.Injector;
import unnamed.LoadingHelper;
import unnamed.LoadingHelperImpl;
import unnamed.StateView;

public class BaseCoreView extends View implements HelperProvider {

    /**
     * Null until getErrorHandler is first called, and built from the view's Context rather than
     * from the view itself.
     */
    private ErrorCallback errorHandler;
    /**
     * Null until getLoadingHelper is first called, and then bound to this view instance.
     */
    private LoadingHelper loadingHelper;
    /**
     * Null until getPageHelper is first called, and then bound to this view instance.
     */
    private StateView pageHelper;

    public BaseCoreView(Context context) {
        super(context);
        initViews();
    }

    public BaseCoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseCoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Runs at the end of every constructor, after View's own setup, so injection is done
        // before outside code can call any getter.
        Injector.inject(this, this);
    }

    @Override
    public ErrorCallback getErrorHandler() {
        // The check-then-create steps have no locking, so calls are expected on the view's own
        // thread.
        if (errorHandler == null) {
            errorHandler = ErrorHandlerFactory.create(getContext());
        }
        return errorHandler;
    }

    @Override
    public LoadingHelper getLoadingHelper() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelperImpl(this);
        }
        return loadingHelper;
    }

    @Override
    public StateView getPageHelper() {
        if (pageHelper == null) {
            pageHelper = new EmptyStatePresenter(this);
        }
        return pageHelper;
    }

    @Override
    public boolean isActive() {
        // False before the view is attached and again after it is detached, so callers can skip UI
        // work on a view with no window.
        return ViewCompat.isAttachedToWindow(this);
    }

    @Override

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
