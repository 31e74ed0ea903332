/*
 * Home page fragment whose only behaviour here is naming its layout resource for BaseFragment.
 */
package com.fenlarex.homepage.ui;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.fragment.BaseFragment;

public class HomePageFragment extends BaseFragment {


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_home_page;
    }
}
