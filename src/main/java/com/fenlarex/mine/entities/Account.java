/*
 * Employee account record that Android components can pass as a Parcelable. writeToParcel and the
 * Parcel constructor handle the five string fields in the same order, emp_id through dept_name.
 * The emp-code display flag is not written to the parcel, so a copy rebuilt from a parcel always
 * reports the code as shown.
 */
package com.fenlarex.mine.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Account implements Parcelable {
    private static final int SHOW_EMP_CODE = 1;
    public String emp_id;
    public String emp_code;
    public String emp_name;
    public String avatar;
    public String dept_name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emp_id);
        dest.writeString(this.emp_code);
        dest.writeString(this.emp_name);
        dest.writeString(this.avatar);
        dest.writeString(this.dept_name);
    }

    public Account() {
    }

    /**
     * The reads must follow the write order exactly; swapping two lines would silently swap the
     * field values.
     */
    public Account(Parcel in) {
        this.emp_id = in.readString();
        this.emp_code = in.readString();
        this.emp_name = in.readString();
        this.avatar = in.readString();
        this.dept_name = in.readString();
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
    /**
     * Only the exact value 1 means shown; 0 or any other int hides the code. The default is 1.
     */
    private int isShowEmpCode = 1;
    public boolean isShowEmpCode() {
        return isShowEmpCode == 1;
    }

    public void setShowEmpCode(int showEmpCode) {
        this.isShowEmpCode = showEmpCode;
    }
}
