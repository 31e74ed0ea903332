package com.fenlarex.jalvitro.common.holder

/** The list rows' holder, which finds and caches its views: the home floors' HomeViewHolder. */
typealias SuperRecyclerHolder = unnamed.HomeViewHolder
