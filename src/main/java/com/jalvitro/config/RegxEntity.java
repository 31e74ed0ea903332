/*
 * Gson model holding one pattern string per user input field; the JSON key new_phone maps to
 * newPhone.
 */
package com.jalvitro.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RegxEntity {

    /**
     * 正则表达式
     */
    public String username;
    public String password;
    public String phone;
    public String email;
    @SerializedName("new_phone")
    public String newPhone;
    public String verify_code;
}
