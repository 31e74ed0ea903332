package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped time marker holding one time_stamp value as a long.
 */
public class ChatTime {

    @SerializedName("time_stamp")
    public long timeStamp;
}
