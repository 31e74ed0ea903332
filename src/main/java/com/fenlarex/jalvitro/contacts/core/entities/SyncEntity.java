package com.fenlarex.jalvitro.contacts.core.entities;

/**
 * 同步分页的公共字段: the cursor (timestamp and id) to send with the next request, and whether
 * the server has more pages (more == 1).
 */
public class SyncEntity {

    /** 下一页的时间戳游标 */
    public long ts;

    /** 下一页的id游标 */
    public long id;

    /** 1: 还有更多数据 */
    public int more;
}
