package com.fenlarex.mine.entities.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the change-mobile verify step: the auth code that the next step sends on.
 */
public class ExchangeMobileByPayPwdOrByBioAuthRsp {

    @SerializedName(value = "authcode", alternate = {"pay_auth_code", "auth_code"})
    private String authcode;

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }
}
