/*
 * Row model with one of two view types, fixed by which constructor builds it. Fields belonging to
 * the other type stay null.
 */
package com.fenlarex.mine.entities;

public class ThirdAssetItemViewEntity {
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_NORMAL = 2;

    public int viewType;

    public String balance;

    public String title;
    public String icon;
    public String link_url;

    /**
     * Header row: only balance is set, and title, icon and link_url stay null.
     */
    public ThirdAssetItemViewEntity(String balance) {
        this.balance = balance;
        viewType = ITEM_TYPE_HEADER;
    }

    /**
     * Normal row: copies icon, link and title. A null argument throws NullPointerException.
     */
    public ThirdAssetItemViewEntity(ValueEntity valueEntity) {
        this.icon = valueEntity.getIcon();
        this.link_url = valueEntity.getLink_url();
        this.title = valueEntity.getTitle();
        viewType = ITEM_TYPE_NORMAL;
    }
}
