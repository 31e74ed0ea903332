/*
 * Page data for Gson: a list of Account entries, an address-book URL and showEmpCode. showEmpCode
 * keeps its initial 1 when the JSON omits show_emp_code, because the implicit constructor runs the
 * field initializer.
 */
package com.fenlarex.mine.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

import java.util.List;

@Keep
public class TransferPageInfo  {

    public List<Account> persons;

    /**
     * 通讯录 URL
     */
    public String address_book_url;

    /**
     * 是否显示工号
     */
    @SerializedName("show_emp_code")
    public int showEmpCode = 1;
}
