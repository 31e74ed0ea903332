package com.fenlarex.jalvitro.common.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fenlarex.jalvitro.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.BaseObserver;
import unnamed.BaseView;
import unnamed.LifecycleTransformers;

/**
 * desc : presenter基类
 * <p>
 * Holds the view and every request it started. The requests come in with their doOnNext/doOnError
 * already attached; the presenter subscribes them and disposes them all when the view is
 * detached: by {@link #detachView()}, or by itself when the view is a LifecycleOwner (an Activity
 * or Fragment) that is destroyed.
 */
public class BasePresenter<V> {

    private static final String TAG = "BasePresenter";

    protected V mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean mViewAttached;

    public BasePresenter(V view) {
        attachView(view);
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mViewAttached;
    }

    public void attachView(V view) {
        mView = view;
        mViewAttached = view != null;
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        detachView();
                    }
                }
            });
        }
    }

    /**
     * Disposes every request still running. The view reference is kept, so a callback that is
     * already past its dispose check does not meet a null view.
     */
    public void detachView() {
        mViewAttached = false;
        mCompositeDisposable.clear();
    }

    /**
     * Subscribes the request and keeps it until the view is detached. Errors end up here after the
     * request's own doOnError: they are logged and, when the view is a page, shown by the page's
     * error handler (as BaseObserver does).
     */
    public Disposable addSubscription(Observable<?> observable) {
        Disposable disposable = observable.subscribe(item -> {
                },
                throwable -> {
                    LogUtil.e(TAG, "request failed: " + throwable);
                    if (mView instanceof BaseView) {
                        new BaseObserver<Object>((BaseView) mView).onError(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
        return disposable;
    }

    /**
     * Keeps a subscription made elsewhere until the view is detached.
     */
    public void addSubscription(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    // The same two jobs under the other names the presenters call them by.

    public Disposable execute(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable addDisposable(Observable<?> observable) {
        return addSubscription(observable);
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    public Disposable addObservable(Observable<?> observable) {
        return addSubscription(observable);
    }

    public void addObservable(Disposable disposable) {
        addSubscription(disposable);
    }

    public Disposable addToApiComposite(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable addCancellables(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribeObservable(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribeRequest(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribeLifecycle(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribeLifecycleAlt(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribe(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribeWithObserver(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribeWithRzObserver(Observable<?> observable) {
        return addSubscription(observable);
    }

    public Disposable subscribeWithDefaultObserver(Observable<?> observable) {
        return addSubscription(observable);
    }

    /** Ties the stream to the view's page: it ends when that page is destroyed. */
    public <T> Observable<T> applyLifecycle(Observable<T> observable) {
        BaseView view = mView instanceof BaseView ? (BaseView) mView : null;
        return observable.compose(LifecycleTransformers.<T>createBindUntilDestroyTransformer(view));
    }
}
