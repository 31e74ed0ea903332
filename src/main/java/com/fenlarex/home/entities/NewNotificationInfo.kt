/*
 * Notification floor of ItemInfoValue entries with no section name.
 */
package com.fenlarex.home.entities

class NewNotificationInfo(
    index: Int? = 0,
    values: List<ItemInfoValue>? = null
) : FloorInfo<ItemInfoValue>(null, index, values)
