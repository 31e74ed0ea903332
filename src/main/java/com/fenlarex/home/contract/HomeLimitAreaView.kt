package com.fenlarex.home.contract

import unnamed.BaseView

/** The quota exchange area's page. */
interface HomeLimitAreaView : BaseView
