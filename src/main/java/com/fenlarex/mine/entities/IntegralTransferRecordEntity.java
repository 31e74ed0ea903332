/*
 * One page of transfer records: a RecordItem list and a next_id paging cursor.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class IntegralTransferRecordEntity {

    public int next_id;
    public List<RecordItem> list;

}
