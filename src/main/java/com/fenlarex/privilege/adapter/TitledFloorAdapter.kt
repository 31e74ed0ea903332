package com.fenlarex.privilege.adapter

import android.content.Context
import com.fenlarex.privilege.entities.WidgetInfoItem

/**
 * The title floor at position 0: the title alone.
 */
class TitledFloorAdapter(context: Context, title: String?, url: String?, item: WidgetInfoItem?) :
    TitleFloorAdapter(context, title, url, item) {
    override val showsMore: Boolean = false
}
