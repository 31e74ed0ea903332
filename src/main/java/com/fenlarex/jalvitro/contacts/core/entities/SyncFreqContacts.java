package com.fenlarex.jalvitro.contacts.core.entities;

import java.util.List;

/**
 * 需要同步的常用联系人
 */
public class SyncFreqContacts extends SyncEntity {

    /**
     * 常用联系人id列表
     */
    public List<Integer> contacts;
}
