/*
 * One page of departments to store, with the paging cursor inherited from SyncEntity.
 */
package com.fenlarex.jalvitro.contacts.core.entities;

import java.util.List;

/**
 * 需要同步的部门
 */
public class SyncDepartmentEntity extends SyncEntity {

    public List<Department> depts;
}
