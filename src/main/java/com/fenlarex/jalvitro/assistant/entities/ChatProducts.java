/*
 * Gson-mapped message holding a list of ChatProductInfo entries under the products key.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatProducts {

    @SerializedName("products")
    public List<ChatProductInfo> products;

}
