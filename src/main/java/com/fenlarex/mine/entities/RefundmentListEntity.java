/*
 * Holds a list of Refundment items together with nextId, a long that reads 0 if never set. The
 * getters and setters store and return values unchanged.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class RefundmentListEntity {

    private List<Refundment> list;

    private long nextId;

    public List<Refundment> getList() {
        return list;
    }

    public long getNextId() {
        return nextId;
    }

    public void setList(List<Refundment> list) {
        this.list = list;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }
}
