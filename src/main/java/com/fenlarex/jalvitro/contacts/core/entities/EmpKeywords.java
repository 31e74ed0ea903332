package com.fenlarex.jalvitro.contacts.core.entities;

import io.realm.RealmObject;

/**
 * 员工搜索关键字: one row per suffix of an employee's name (startIndex is where the suffix starts),
 * with its full and short pinyin, so a search can match from any character of the name.
 */
public class EmpKeywords extends RealmObject {

    private Employee employee;

    private int empId;

    private String empJobCode;

    private String nameKeywords;

    private String pinyinKeywords;

    private String shortPinyinKeywords;

    private int startIndex;

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public int getEmpId() {
        return empId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public String getEmpJobCode() {
        return empJobCode;
    }

    public void setEmpJobCode(String empJobCode) {
        this.empJobCode = empJobCode;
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
