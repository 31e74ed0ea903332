package com.fenlarex.home.callback

/** A home page's list and its pull-to-refresh hook: the RecyclerViewHost the CMS and native home pages are. */
typealias IOnHomeRefreshSimpleListener = unnamed.RecyclerViewHost
