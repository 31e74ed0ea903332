package com.fenlarex.homepage.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.HomePageContract
import unnamed.HomePageHelper
import unnamed.HomePageModel

class HomePagePresenter(private val view: HomePageContract.View) : BasePresenter<HomePageContract.View>(view), HomePageContract.Presenter {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var helper: HomePageHelper
    private val repository: HomePageContract.Model = HomePageModel()
}
