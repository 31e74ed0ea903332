package com.fenlarex.privilege.adapter

import android.content.Context
import com.fenlarex.privilege.entities.WidgetInfoItem

/**
 * A title floor further down: the title and "更多".
 */
class MoreTitledFloorAdapter(context: Context, title: String?, url: String?, item: WidgetInfoItem?) :
    TitleFloorAdapter(context, title, url, item) {
    override val showsMore: Boolean = true
}
