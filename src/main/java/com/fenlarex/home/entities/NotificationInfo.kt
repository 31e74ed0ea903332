package com.fenlarex.home.entities

//公告通知
class NotificationInfo(
    index: Int? = 0,
    values: List<ItemInfoValue>? = null
) : FloorInfo<ItemInfoValue>(null, index, values)
