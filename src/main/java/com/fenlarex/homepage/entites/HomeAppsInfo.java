/*
 * Maps home page data from JSON via Gson: an index, a welfare header and a list of floors, plus
 * lookups that find a floor by its key. The apps and topics getters each search floors for one
 * fixed key, returning either the whole floor or only its values list.
 */
package com.fenlarex.homepage.entites;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 应用列表
 */
@Keep
public class HomeAppsInfo {

    @SerializedName("index")
    public int index;

    private static final String KEY_OF_DEFAULT_APPS = "default_apps";

    @SerializedName("header")
    public HomeWelfareInfo header;

    @SerializedName("floors")
    public ArrayList<HomeFloorContent> floors;


    /**
     * Scans in list order and returns the first floor whose key matches, so a later floor with the
     * same key is never reached; returns null when floors is absent or nothing matches.
     */
    private HomeFloorContent getBean(String key) {

        if (floors == null) {
            return null;
        }

        for (HomeFloorContent content : floors) {
            if (content.key.equals(key)) {
                return content;
            }
        }
        return null;
    }

    /**
     * Same scan as getBean but yields the matching floor's values; when floors is absent or no key
     * matches, a new empty list is returned on each call.
     */
    private List<JsonObject> getValues(String key) {

        if (floors == null) {
            return new ArrayList<>();
        }

        for (HomeFloorContent content : floors) {
            if (content.key.equals(key)) {
                return content.values;
            }
        }
        return new ArrayList<>();
    }

    public HomeFloorContent getApps() {
        return getBean(KEY_OF_DEFAULT_APPS);
    }

    public List<JsonObject> getAppsValues() {
        return getValues(KEY_OF_DEFAULT_APPS);
    }

    private static final String KEY_OF_DEFAULT_TOPICS = "default_topics";

    public HomeFloorContent getTopics() {
        return getBean(KEY_OF_DEFAULT_TOPICS);
    }

    public List<JsonObject> getTopicsValues() {
        return getValues(KEY_OF_DEFAULT_TOPICS);
    }

}
