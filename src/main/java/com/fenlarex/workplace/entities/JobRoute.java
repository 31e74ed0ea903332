/*
 * Gson model carrying a single URL read from the key job_route_url.
 */
package com.fenlarex.workplace.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class JobRoute {
    @SerializedName("job_route_url")
    public String url;
}
