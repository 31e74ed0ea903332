/*
 * Supplies the tabs of the column bar that ColumnFloorAdapter lays out and wires; each tab is a
 * TabItemView.
 */
package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.View
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.privilege.entities.WidgetInfoItem
import com.fenlarex.privilege.ui.TabItemView
import unnamed.PrivilegeContainerContractView

/**
 * The column bar of floor type 0: icon-over-text tabs.
 */
class LeftColumnFloorAdapter(context: Context, items: List<WidgetInfoItem>, view: PrivilegeContainerContractView) :
    ColumnFloorAdapter(context, items, view) {

    /**
     * A null title shows as empty text; the callback loads the image URL into the tab's image with
     * AppImageLoader's default loader.
     */
    override fun createTab(item: WidgetInfoItem): View = TabItemView(context).apply {
        setUI(item.imgUrl, item.title ?: "") { url, image -> AppImageLoader.loadDefault(image, url) }
    }
}
