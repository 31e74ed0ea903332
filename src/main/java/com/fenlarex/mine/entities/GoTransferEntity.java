/*
 * Gson model for a transfer screen: an employee's code, avatar and name, verify and fingerprint
 * payment settings, an outer trade number and a list of assets.
 */
package com.fenlarex.mine.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoTransferEntity {

    public String emp_code;
    public String avatar;
    public String name;

    public int verify_mode;
    public int is_open_verify;
    public String outer_trade_no;
    public String fingerprint_payment_cause;
    public int support_fingerprint_payment;

    public List<ValueEntity> assets;
    private static final int SHOW_EMP_CODE = 1;
    @SerializedName("show_emp_code")
    private int showEmpCode = SHOW_EMP_CODE;

    public boolean getShowEmpCode() {
        return showEmpCode == SHOW_EMP_CODE;
    }
}
