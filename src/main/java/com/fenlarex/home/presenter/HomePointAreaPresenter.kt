/*
 * Binds a HomePointAreaView to BasePresenter without adding any behaviour of its own.
 */
package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.contract.HomePointAreaView

class HomePointAreaPresenter(view: HomePointAreaView) :
    BasePresenter<HomePointAreaView>(view)
