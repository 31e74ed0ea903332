/*
 * Deprecated holder of public fields: a month key, its RecordItem list and a display label.
 */
package com.fenlarex.mine.entities;

import java.util.List;

@Deprecated
public class RecordListInfo {

    public String date_month;
    public List<RecordItem> deal_list;
    public String displayMonth;
}
