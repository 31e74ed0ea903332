package com.fenlarex.home.contract

import unnamed.BaseView

/** The points exchange area's page. */
interface HomePointAreaView : BaseView
