/*
 * Builds analytics click events under the event name recommend_click_ai. Static factories fill a
 * Properties payload of type, content id, content name and rank.
 */
package com.fenlarex.jalvitro.assistant.track;

import androidx.annotation.Keep;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.fenlarex.jalvitro.track.TrackEvent;


@Keep
public class AiClickEvent extends TrackEvent<AiClickEvent.Properties> {
    public AiClickEvent(@Nullable Properties properties) {
        super("recommend_click_ai", properties);
    }

    /**
     * The caller supplies the type here, and createProp does the same with identical fields. The
     * bottom-app, bottom-tag and product factories fix the type string themselves.
     */
    public static Properties createAppProp(String type, String appId, String appName, int rank) {
        final Properties properties = new Properties();
        properties.contentId = appId;
        properties.contentName = appName;
        properties.resourceRank = rank;
        properties.type = type;
        return properties;
    }

    public static Properties createBottomAppProp(String id, String title, int rank) {
        final Properties properties = new Properties();
        properties.contentId = id;
        properties.contentName = title;
        properties.resourceRank = rank;
        properties.type = "default_app";
        return properties;
    }

    public static Properties createBottomTagProp(String id, String title, int rank) {
        final Properties properties = new Properties();
        properties.contentId = id;
        properties.contentName = title;
        properties.resourceRank = rank;
        properties.type = "tag";
        return properties;
    }


    public static Properties createProductProp(String id, String title, int rank) {
        final Properties properties = new Properties();
        properties.contentId = id;
        properties.contentName = title;
        properties.resourceRank = rank;
        properties.type = "product";
        return properties;
    }

    public static Properties createProp(String type, String id, String name, int rank) {
        final Properties properties = new Properties();
        properties.contentId = id;
        properties.contentName = name;
        properties.resourceRank = rank;
        properties.type = type;
        return properties;
    }


    @Keep
    public static class Properties {
        @SerializedName("type")
        public String type;
        @SerializedName("content_id")
        public String contentId;
        @SerializedName("content_name")
        public String contentName;
        @SerializedName("page_location")
        public int resourceRank;
    }
}
