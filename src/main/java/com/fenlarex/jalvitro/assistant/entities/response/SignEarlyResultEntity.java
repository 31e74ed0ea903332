/*
 * Result of a sign-early request: a status code, a sign count and a title.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.google.gson.annotations.SerializedName;

public class SignEarlyResultEntity {

    public int status;

    @SerializedName("sign_count")
    public int signCount;

    @SerializedName("title")
    public String title;
}
