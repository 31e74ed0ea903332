/*
 * Hosts one child fragment in the flContent container: the built-in workplace screen when the url
 * argument is missing or empty, otherwise a web fragment for that url, and replaceContent can
 * later swap in another web page. The current child is kept in mFragment, and title bar theme
 * requests and visibility hints are passed on to whichever child that is.
 */
package com.fenlarex.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;
import com.fenlarex.home.contract.HomeContract;
import com.fenlarex.mine.entities.resp.TitleBarTheme;
import com.fenlarex.workplace.WorkPlaceFragment;

/**
 * Description:   工作台容器fragment，可以自定义工作台加载的web地址
 */
public class WorkplaceContainerFragment extends BaseFragment implements HomeContract.TitleBarThemeHandler {

    private static final String TAG = "workplaceWebFrag";
    private static final String KEY_URL = "url";

    /**
     * Current child. Null until initView runs, then reassigned by every replace, so the forwarding
     * methods always target the child most recently committed.
     */
    private Fragment mFragment;

    public static WorkplaceContainerFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        WorkplaceContainerFragment fragment = new WorkplaceContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResourceId() {
        return 2131558642;
    }

    @Override
    public void initView() {
        super.initView();
        // Missing arguments and a missing or empty url all take the workplace branch.
        String url = getArguments() != null ? getArguments().getString(KEY_URL, "") : "";
        if (TextUtils.isEmpty(url)) {
            mFragment = new WorkPlaceFragment();
            // The url doubles as the fragment tag, so the workplace child is tagged "workplace"
            // instead of with an empty tag.
            url = "workplace";
        } else {
            mFragment = HomeWebFragment.newInstance(url);
        }
        // replace removes whatever child is already in flContent before adding the new one.
        getChildFragmentManager().beginTransaction().replace(R.id.flContent, mFragment, url).commit();
    }

    /**
     * Uses commit(), so calling this after the host's state has been saved throws
     * IllegalStateException.
     */
    public void replaceContent(String url) {
        mFragment = HomeWebFragment.newInstance(url);
        getChildFragmentManager().beginTransaction().replace(R.id.flContent, mFragment, url).commit();
    }

    @Override
    public boolean setTitleBarTheme(TitleBarTheme titleBarTheme) {
        // A child that does not handle themes yields false, meaning the theme was not applied.
        if (mFragment instanceof HomeContract.TitleBarThemeHandler) {
            return ((HomeContract.TitleBarThemeHandler) mFragment).setTitleBarTheme(titleBarTheme);
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before this fragment is attached, when no child can exist yet.
        if (!isAdded()) {
            return;
        }
        if (mFragment != null && mFragment.isAdded()) {
            mFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
