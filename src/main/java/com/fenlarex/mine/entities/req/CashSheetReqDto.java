/*
 * Request body for paging a cash ledger: a starting ID, a page size, and a filter that picks all
 * entries, income only, or expenses only.
 */
package com.fenlarex.mine.entities.req;

public class CashSheetReqDto {

    public static final int REFRESH_START = -1;
    public static final int INCOME = 1;//只查询收入
    public static final int ALL = 0;//所有
    public static final int EXPENSES = 2;//只查询支出

    /**
     * Neither constructor touches this, so it stays 20 unless setCount changes it.
     */
    private int count = 20;//数量，默认数量是20
    private int since_id;//从哪一ID开始获取
    private int status;//0所有，1只查询收入，2只查询支出

    public CashSheetReqDto(int sinceId, int status) {
        this.since_id = sinceId;
        this.status = status;
    }


    /**
     * Asks for every entry type, the same as new CashSheetReqDto(sinceId, ALL).
     */
    public CashSheetReqDto(int sinceId) {
        status = ALL;
        since_id = sinceId;
    }

    public int getCount() {
        return count;
    }

    public int getSince_id() {
        return since_id;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSince_id(int since_id) {
        this.since_id = since_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
