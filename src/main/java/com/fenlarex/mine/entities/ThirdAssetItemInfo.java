/*
 * Row tagged by itemType as ITEM_HEAD or ITEM_NORMAL, holding a time label and a ThirdAssetEntity.
 */
package com.fenlarex.mine.entities;

public class ThirdAssetItemInfo {
    public static final int ITEM_HEAD = 1;
    public static final int ITEM_NORMAL = 2;
    public int itemType;
    public String timeDescribe;
    public ThirdAssetEntity item;
}
