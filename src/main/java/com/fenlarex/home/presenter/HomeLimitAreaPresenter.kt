/*
 * Binds a HomeLimitAreaView to BasePresenter without adding any behaviour of its own.
 */
package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.contract.HomeLimitAreaView

class HomeLimitAreaPresenter(
    view: HomeLimitAreaView
) : BasePresenter<HomeLimitAreaView>(view)
