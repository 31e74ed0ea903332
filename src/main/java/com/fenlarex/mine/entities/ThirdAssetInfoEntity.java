/*
 * Public-field holder for a balance string, a details URL and a list of ValueEntity entries.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class ThirdAssetInfoEntity {
    public String balance;
    public String details_url;
    public List<ValueEntity> apps;
}
