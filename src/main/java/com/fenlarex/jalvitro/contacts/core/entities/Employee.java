/*
 * An employee row that is stored in Realm, parsed by Gson from the sync JSON, and passed in
 * intents as a Parcelable. Fields without @SerializedName are local index data, and Gson leaves
 * them at their defaults when it parses. The parcel constructor must read the nine fields in the
 * exact order writeToParcel writes them.
 */
package com.fenlarex.jalvitro.contacts.core.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 员工。uid is the primary key. The server sends uid, name, dept_id, emp_code and avatar;
 * deptName, pinyin, pinyinShort and initial are filled locally when the employee is indexed
 * (RealmSearchIndexer), and the lists sort on pinyin.
 */
@Keep
public class Employee extends RealmObject implements Parcelable {

    /**
     * Realm keeps only one stored employee for each uid.
     */
    @PrimaryKey
    @SerializedName("uid")
    private int uid;

    @SerializedName("name")
    private String name;

    /**
     * Refers to a Department's deptId; deptName below holds a copy of that department's name.
     */
    @SerializedName("dept_id")
    private int deptId;

    /** 工号 */
    @SerializedName("emp_code")
    private String jobCode;

    @SerializedName("avatar")
    private String avatar;

    /** 所在部门名称，随部门同步更新 */
    private String deptName;

    /** 姓名全拼 */
    private String pinyin;

    /** 姓名拼音首字母串 */
    private String pinyinShort;

    /** 姓名拼音的首字母，用于字母索引 */
    private String initial = "";

    /**
     * Realm needs a public constructor with no arguments, and objects built this way start with
     * initial set to the empty string.
     */
    public Employee() {
    }

    /**
     * Reads the fields in writeToParcel's order: int, string, int, then six strings; a mismatch
     * would shift every later field.
     */
    protected Employee(Parcel in) {
        uid = in.readInt();
        name = in.readString();
        deptId = in.readInt();
        jobCode = in.readString();
        avatar = in.readString();
        deptName = in.readString();
        pinyin = in.readString();
        pinyinShort = in.readString();
        // readString gives back what was written, so a null set through setInitial(null) comes
        // back as null, not as "".
        initial = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(name);
        dest.writeInt(deptId);
        dest.writeString(jobCode);
        dest.writeString(avatar);
        dest.writeString(deptName);
        dest.writeString(pinyin);
        dest.writeString(pinyinShort);
        dest.writeString(initial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds employees from a parcel.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel in) {
            return new Employee(in);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinShort() {
        return pinyinShort;
    }

    public void setPinyinShort(String pinyinShort) {
        this.pinyinShort = pinyinShort;
    }

    /**
     * Stays empty until the employee is indexed, because the field starts as "".
     */
    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    @Override
    public String toString() {
        // Only uid, name and deptId are printed.
        return "Employee{uid=" + uid + ", name='" + name + "', deptId=" + deptId + "}";
    }
}
