/*
 * Ties layout inflation, argument handling, page-view tracking and lazily built helpers into the
 * fragment lifecycle. Subclasses supply a layout id and may override handleArgsBundle, initView
 * and initData, which onAttach and onViewCreated call in that order. The content is inflated once
 * into a wrapping FrameLayout and reused. The helpers are created on first request from the stored
 * activity or root view. Tracking titles come from this class first, then from parent fragments.
 */
package com.fenlarex.jalvitro.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlarex.jalvitro.utils.LogUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseView;
import unnamed.EmptyStatePresenter;
import unnamed.ErrorCallback;
import unnamed.ErrorHandlerFactory;
import unnamed.EventPoster;
import unnamed.FragmentTrackHelper;
import unnamed.LifecycleDelegate;
import unnamed.LifecycleDelegateImpl;
import unnamed.LoadingHelper;
import unnamed.LoadingHelperImpl;
import unnamed.PageTitleHelper;
import unnamed.ProviderBinder;
import unnamed.R;
import unnamed.StateView;
import unnamed.TrackEventListener;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends RxFragment implements BaseView {

    private final String TAG = "=>" + this.getClass().getName();
    private final LifecycleDelegate mLifecycleDelegate = new LifecycleDelegateImpl();

    private FrameLayout mFragmentContainer;
    protected View mRootView;
    protected FragmentActivity mActivity;

    private ErrorCallback mErrorHandler;
    private StateView mPageHelper;
    private LoadingHelper mLoadingHelper;

    private TrackEventListener mTrackHelper;

    @LayoutRes
    public abstract int getLayoutResourceId();

    /**
     * Called from onViewCreated just before initData, once the root view exists.
     */
    public void initView() {

    }

    public void initData() {

    }

    /**
     * Called from onAttach only when arguments are set, before onCreate, so values read here are
     * ready when the view is built.
     */
    public void handleArgsBundle(Bundle bundle) {

    }

    public View getContentView() {
        return this.mRootView;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public LifecycleDelegate getLifecycleDelegate() {
        return mLifecycleDelegate;
    }

    @Override
    public ErrorCallback getErrorHandler() {
        if (mErrorHandler == null) {
            // Built from mActivity, so it is valid only after onAttach has stored the activity.
            mErrorHandler = ErrorHandlerFactory.create(mActivity);
        }
        return mErrorHandler;
    }

    @Nullable
    @Override
    public ErrorCallback getCustomizeErrorHandler() {
        return null;
    }

    @Override
    public LoadingHelper getLoadingHelper() {
        if (mLoadingHelper == null) {
            // Both view helpers wrap mRootView, so they must first be requested after
            // onCreateView; an earlier request would cache a helper built with a null view.
            mLoadingHelper = new LoadingHelperImpl(mRootView);
        }
        return mLoadingHelper;
    }

    @Override
    public StateView getPageHelper() {
        if (mPageHelper == null) {
            mPageHelper = new EmptyStatePresenter(mRootView);
        }
        return mPageHelper;
    }

    @Override
    public TrackEventListener getTrackHelper() {
        if (mTrackHelper == null) {
            // The property map is taken once, when the helper is first created; later title
            // changes do not reach it.
            mTrackHelper = new FragmentTrackHelper(this, registerPageProperties());
        }
        return mTrackHelper;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other context throws
        // ClassCastException here.
        mActivity = (FragmentActivity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            handleArgsBundle(bundle);
        }
        LogUtil.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProviderBinder.bind(this, this);
        LogUtil.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container and root view are inflated only on the first call; later view recreations
        // return the same view objects.
        if (mFragmentContainer == null) {
            mFragmentContainer = (FrameLayout) inflater.inflate(R.layout.layout_fragment_base, container, false);
            mRootView = inflater.inflate(getLayoutResourceId(), mFragmentContainer, false);
            mFragmentContainer.addView(mRootView);
        }
        ViewGroup parent = (ViewGroup) mFragmentContainer.getParent();
        // A reused container may still be attached to its previous parent. Removing it first keeps
        // the framework from rejecting a child that already has a parent.
        if (parent != null) {
            parent.removeView(mFragmentContainer);
        }
        return mFragmentContainer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        // Tracking runs before the lifecycle delegate is notified, and onPause keeps the same
        // order.
        onResumeTrack();
        getLifecycleDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        onPauseTrack();
        getLifecycleDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
    }

    public void onResumeTrack() {
        String pageTitle = getTrackPageTitle();
        if (!TextUtils.isEmpty(pageTitle)) {
            // A page view is posted only when some title resolves, so untitled pages are not
            // reported.
            EventPoster.postPageView(mActivity, pageTitle, registerPageProperties());
        }
    }

    public void onPauseTrack() {

    }

    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        // "$url" is always the concrete class name; "$title" is added only when a title resolves.
        map.put("$url", getClass().getName());
        String pageTitle = getTrackPageTitle();
        if (!TextUtils.isEmpty(pageTitle)) {
            map.put("$title", pageTitle);
        }
        return map;
    }

    public String getTrackPageTitle() {
        // Titles resolve in this order: this class, then the parent BaseFragment's full
        // resolution, then the parent's class. For example, an untitled child under an untitled
        // BaseFragment parent whose own parent is titled "Home" gets "Home" through the recursive
        // call.
        String pageTitle = PageTitleHelper.getTitle(this.getClass());
        if (TextUtils.isEmpty(pageTitle)) {
            Fragment parentFragment = this.getParentFragment();
            if (parentFragment instanceof BaseFragment) {
                pageTitle = ((BaseFragment) parentFragment).getTrackPageTitle();
            }

            if (TextUtils.isEmpty(pageTitle) && parentFragment != null) {
                pageTitle = PageTitleHelper.getTitle(parentFragment.getClass());
            }
        }
        return pageTitle;
    }

    /**
     * 获取页面名称
     *
     * @return 页面名称
     */
    public String getPageName() {
        String pageTitle = getTrackPageTitle();
        // With no tracking title, an OrderFragment reports "OrderFragment".
        return TextUtils.isEmpty(pageTitle) ? getClass().getSimpleName() : pageTitle;
    }
}
