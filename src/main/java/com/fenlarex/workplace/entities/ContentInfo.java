/*
 * Package-private Gson model of a titled, linked image, in which width and height bind to JSON
 * keys by field name.
 */
package com.fenlarex.workplace.entities;

import com.google.gson.annotations.SerializedName;

class ContentInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("link_url")
    public String linkUrl;
    public int width;
    public int height;
}
