/*
 * Gson-mapped product entry with id, name, image, link, source app, prices kept as strings and a
 * tag; getDisplayTitle renders the source-app line with the app name in bold.
 */
package com.fenlarex.jalvitro.assistant.entities;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import unnamed.ResourceIds;

/**
 * @description product信息
 */
public class ChatProductInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("link_url")
    public String linkUrl;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("price")
    public String price;

    @SerializedName("original_price")
    public String originalPrice;

    @SerializedName("tag")
    public String tag;

    /**
     * Formats the string_ai_product_source_prefix resource with appName as its argument, then
     * bolds the first place appName appears in the formatted text.
     */
    public Spanned getDisplayTitle(Context context) {
        String displayTitle = context.getResources().getString(ResourceIds.string.string_ai_product_source_prefix, appName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(displayTitle);
        // A null appName is formatted as the text "null" but gets no bold span; if the resource
        // text already contains appName before the placeholder, that earlier copy is the one
        // bolded.
        int indexStart = appName == null ? -1 : displayTitle.indexOf(appName);
        if (indexStart > -1) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexStart + appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


}
