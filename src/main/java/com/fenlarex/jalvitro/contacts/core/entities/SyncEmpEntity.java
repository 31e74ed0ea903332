/*
 * One page of employees to store, with the paging cursor inherited from SyncEntity.
 */
package com.fenlarex.jalvitro.contacts.core.entities;

import java.util.List;

/**
 * 需要同步的员工
 */
public class SyncEmpEntity extends SyncEntity {

    public List<Employee> emps;
}
