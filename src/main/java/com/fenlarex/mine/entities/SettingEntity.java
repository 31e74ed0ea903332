/*
 * Carries a user's push, payment-verification, fingerprint and payment-code settings as int
 * fields, and is Parcelable so it can travel in Android Intents or Bundles. The boolean helpers
 * check the raw ints against the class constants, and fingerprintDisable reads reason.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order, because a
 * Parcel stores values by position with no names. Android uses CREATOR to rebuild an instance.
 */
package com.fenlarex.mine.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingEntity implements Parcelable {
    /**
     * Values of pay_verification checked by hasNoPayVerification, paySmsVerification and
     * payPasswordVerification. The unset default 0 matches none of them, so all three return
     * false.
     */
    public static final int PAY_SETTING_NONE = 1;
    public static final int PAY_VERIFICATION_SMS = 2;
    public static final int PAY_VERIFICATION_PAY = 3;
    public static final int FINGERPRINT_SUPPORT = 1;
    public static final int FINGERPRINT_UN_SUPPORT = 2;

    private int is_enable_push;
    private int pay_verification;
    private int has_open_fingerprint_pay;
    private int has_pay_password;
    private int is_enable_paymentcode;
    private int reason;

    /**
     * Required by Parcelable: Android looks up this static field by name to rebuild instances, so
     * it has to stay public, static and named CREATOR.
     */
    public static final Creator<SettingEntity> CREATOR = new Creator<SettingEntity>() {
        @Override
        public SettingEntity createFromParcel(Parcel in) {
            return new SettingEntity(in);
        }

        @Override
        public SettingEntity[] newArray(int size) {
            return new SettingEntity[size];
        }
    };

    public boolean fingerprintDisable() {
        // reasons 4 and 5 mark fingerprint pay as unavailable
        return reason == 4 || reason == 5;
    }

    public int getHas_open_fingerprint_pay() {
        return has_open_fingerprint_pay;
    }

    public int getHas_pay_password() {
        return has_pay_password;
    }

    public int getIs_enable_paymentcode() {
        return is_enable_paymentcode;
    }

    public int getIs_enable_push() {
        return is_enable_push;
    }

    public int getPay_verification() {
        return pay_verification;
    }

    public int getReason() {
        return reason;
    }

    public boolean hasNoPayVerification() {
        return pay_verification == PAY_SETTING_NONE;
    }

    /**
     * Only exactly 1 counts as set. A value of 0 or any other value returns false.
     */
    public boolean isSetPayPassword() {
        return has_pay_password == 1;
    }

    public boolean payPasswordVerification() {
        return pay_verification == PAY_VERIFICATION_PAY;
    }

    public boolean paySmsVerification() {
        return pay_verification == PAY_VERIFICATION_SMS;
    }

    public void setHas_open_fingerprint_pay(int has_open_fingerprint_pay) {
        this.has_open_fingerprint_pay = has_open_fingerprint_pay;
    }

    public void setHas_pay_password(int has_pay_password) {
        this.has_pay_password = has_pay_password;
    }

    public void setIs_enable_paymentcode(int is_enable_paymentcode) {
        this.is_enable_paymentcode = is_enable_paymentcode;
    }

    public void setIs_enable_push(int is_enable_push) {
        this.is_enable_push = is_enable_push;
    }

    public void setPay_verification(int pay_verification) {
        this.pay_verification = pay_verification;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "SettingEntity{" +
                "is_enable_push=" + is_enable_push +
                ", pay_verification=" + pay_verification +
                ", has_open_fingerprint_pay=" + has_open_fingerprint_pay +
                ", has_pay_password=" + has_pay_password +
                ", is_enable_paymentcode=" + is_enable_paymentcode +
                ", reason=" + reason +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_enable_push);
        dest.writeInt(pay_verification);
        dest.writeInt(has_open_fingerprint_pay);
        dest.writeInt(has_pay_password);
        dest.writeInt(is_enable_paymentcode);
        dest.writeInt(reason);
    }

    /**
     * Leaves every int field at 0, so no pay_verification helper returns true until a value is
     * set.
     */
    public SettingEntity() {
    }

    public SettingEntity(Parcel in) {
        is_enable_push = in.readInt();
        pay_verification = in.readInt();
        has_open_fingerprint_pay = in.readInt();
        has_pay_password = in.readInt();
        is_enable_paymentcode = in.readInt();
        reason = in.readInt();
    }
}
