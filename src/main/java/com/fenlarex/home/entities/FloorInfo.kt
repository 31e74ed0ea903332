package com.fenlarex.home.entities

//有消息
const val STATUS_HAS_MARK = 1

//无消息
const val STATUS_NO_MARK = 2

//有新增消息
const val NEED_NOTIFY_MARK = 1

//辞职
const val RESIGNATION_FLAG = 2
