package com.fenlarex.jalvitro.contacts.core.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 已删除的员工
 */
public class SyncDelEmps extends SyncEntity {

    /** 被删除的员工id列表 */
    @SerializedName("del_emps")
    public List<Integer> delEmps;
}
