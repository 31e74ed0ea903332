/*
 * Stores, in Realm, one search row for one suffix of a department name. Each row keeps both a link
 * to the Department and its deptId, so a query that matches the keyword columns can reach the
 * department by either. A name of three characters gives rows with startIndex 0, 1 and 2.
 */
package com.fenlarex.jalvitro.contacts.core.entities;

import io.realm.RealmObject;

/**
 * 部门搜索关键字: one row per suffix of a department's name (startIndex is where the suffix
 * starts), with its full and short pinyin.
 */
public class DeptKeywords extends RealmObject {

    /**
     * A Realm link to the department these keywords were built from.
     */
    private Department department;

    private int deptId;

    private String nameKeywords;

    private String pinyinKeywords;

    private String shortPinyinKeywords;

    /**
     * The offset in the department name where nameKeywords begins; it is 0 for the whole name.
     */
    private int startIndex;

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getNameKeywords() {
        return nameKeywords;
    }

    public void setNameKeywords(String nameKeywords) {
        this.nameKeywords = nameKeywords;
    }

    public String getPinyinKeywords() {
        return pinyinKeywords;
    }

    public void setPinyinKeywords(String pinyinKeywords) {
        this.pinyinKeywords = pinyinKeywords;
    }

    public String getShortPinyinKeywords() {
        return shortPinyinKeywords;
    }

    public void setShortPinyinKeywords(String shortPinyinKeywords) {
        this.shortPinyinKeywords = shortPinyinKeywords;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
