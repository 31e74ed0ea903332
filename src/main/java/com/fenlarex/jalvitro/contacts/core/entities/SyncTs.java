package com.fenlarex.jalvitro.contacts.core.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 同步游标: the timestamp and next id from which one kind of data syncs next. id names the kind
 * (1 departments, 2 employees, 3 deleted employees, 4 frequent contacts, 5 deleted departments).
 */
public class SyncTs extends RealmObject {

    @PrimaryKey
    private int id;

    private long timestamp;

    private long nextId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getNextId() {
        return nextId;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }
}
