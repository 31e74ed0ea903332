package com.fenlarex.jalvitro.contacts.core.db

import com.fenlarex.jalvitro.contacts.core.entities.Chunk
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.DeptKeywords
import com.fenlarex.jalvitro.contacts.core.entities.EmpKeywords
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.core.entities.SyncTs
import io.realm.annotations.RealmModule

/**
 * 通讯录数据库的实体集合. Realm generates io.realm.ContactsModuleMediator from this module.
 */
@RealmModule(classes = [SyncTs::class, Employee::class, EmpKeywords::class, DeptKeywords::class, Department::class, Chunk::class])
class ContactsModule
