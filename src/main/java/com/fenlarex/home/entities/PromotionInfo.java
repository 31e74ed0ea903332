/*
 * Serializable promotion record; SerializedName maps the JSON keys image_url and return_url onto
 * camel-case fields.
 */
package com.fenlarex.home.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionInfo implements Serializable {

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("return_url")
    public String returnUrl;

    public String tooltip;
}
