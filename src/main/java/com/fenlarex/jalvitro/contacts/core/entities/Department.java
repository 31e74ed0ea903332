/*
 * A department row that is stored in Realm, read from the sync JSON by Gson, and passed between
 * components as a Parcelable. The parcel constructor reads the five fields in the order
 * writeToParcel writes them. Adding a field means adding it at the same place in both methods.
 */
package com.fenlarex.jalvitro.contacts.core.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 部门。deptId is the primary key; the root department has parentId 0. pinyin and pinyinShort
 * are filled locally from the name when the department is indexed (RealmSearchIndexer).
 */
@Keep
public class Department extends RealmObject implements Parcelable {

    /**
     * Realm allows only one stored department for each deptId.
     */
    @PrimaryKey
    @SerializedName("dept_id")
    private int deptId;

    @SerializedName("name")
    private String name;

    /**
     * This is the parent department's deptId, and it is 0 for the root.
     */
    @SerializedName("parent_id")
    private int parentId;

    /** 部门名称全拼 */
    private String pinyin;

    /** 部门名称拼音首字母串 */
    private String pinyinShort;

    /**
     * Realm needs a public constructor that takes no arguments.
     */
    public Department() {
    }

    /**
     * The order must mirror writeToParcel: int, string, int, string, string; a mismatch would
     * shift every later field.
     */
    protected Department(Parcel in) {
        deptId = in.readInt();
        name = in.readString();
        parentId = in.readInt();
        pinyin = in.readString();
        pinyinShort = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deptId);
        dest.writeString(name);
        dest.writeInt(parentId);
        dest.writeString(pinyin);
        dest.writeString(pinyinShort);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild departments from a parcel.
     */
    public static final Creator<Department> CREATOR = new Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel in) {
            return new Department(in);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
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
     * The pinyin fields are not printed.
     */
    @Override
    public String toString() {
        return "Department{deptId=" + deptId + ", name='" + name + "', parentId=" + parentId + "}";
    }
}
