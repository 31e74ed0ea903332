package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.View
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.privilege.entities.WidgetInfoItem
import com.fenlarex.privilege.ui.TabHostView
import unnamed.PrivilegeContainerContractView

/**
 * The column bar of any other floor type: tabs as wide as their text, the icon above it.
 */
class RightColumnFloorAdapter(context: Context, items: List<WidgetInfoItem>, view: PrivilegeContainerContractView) :
    ColumnFloorAdapter(context, items, view) {

    override fun createTab(item: WidgetInfoItem): View = TabHostView(context).apply {
        setUI(item.imgUrl, item.title ?: "") { url, image -> AppImageLoader.loadDefault(image, url) }
    }
}
