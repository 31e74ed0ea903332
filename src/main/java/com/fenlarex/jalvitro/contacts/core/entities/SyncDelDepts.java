package com.fenlarex.jalvitro.contacts.core.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已删除的部门
 */
public class SyncDelDepts extends SyncEntity {

    /** 被删除的部门id列表 */
    @SerializedName("del_depts")
    public List<Integer> delDepts;
}
