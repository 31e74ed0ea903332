/*
 * Holds the customer-service settings that Gson fills from a JSON response: three integer
 * switches, a phone number, an announcement and a nested list of floors. Each switch is read
 * through a boolean method that is true only when the stored value is exactly 1. The content is
 * nested as floors, each with one category, and each category has a section name and a list of
 * values that carry a title, type, image and link.
 */
package com.fenlarex.mine.entities.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceRsp implements Serializable {

    /**
     * Gson fills this from the snake_case key in the annotation. An absent key leaves the int
     * default of 0, which reads as hidden.
     */
    @SerializedName("is_need_feed_back")
    private int isNeedFeedBack;
    @SerializedName("cs_telephone")
    private String csTelephone;
    /**
     * Has no annotation, so the JSON key must match the field name "announcement". It stays null
     * when the key is absent.
     */
    private AnnouncementBean announcement;
    @SerializedName("is_need_tel_service")
    private int isNeedTelService;
    @SerializedName("is_need_online_service")
    private int isNeedOnlineService;
    /**
     * Is null when the response has no "floors" key, so callers of getFloors must handle null as
     * well as an empty list.
     */
    private List<FloorsBean> floors;

    /**
     * Any value other than 1, including 0 or 2, makes this false.
     */
    public boolean feedbackVisible() {
        return isNeedFeedBack == 1;
    }

    public AnnouncementBean getAnnouncement() {
        return announcement;
    }

    public String getCsTelephone() {
        return csTelephone;
    }

    public List<FloorsBean> getFloors() {
        return floors;
    }

    public boolean phoneCallVisible() {
        return isNeedTelService == 1;
    }

    public boolean serverOnLineVisible() {
        return isNeedOnlineService == 1;
    }

    public void setAnnouncement(AnnouncementBean announcement) {
        this.announcement = announcement;
    }

    public void setCsTelephone(String csTelephone) {
        this.csTelephone = csTelephone;
    }

    public void setFloors(List<FloorsBean> floors) {
        this.floors = floors;
    }

    /**
     * Field names carry underscores so they match the JSON keys "link_url" and "titles" without
     * annotations.
     */
    public static class AnnouncementBean {

        private String link_url;
        private List<String> titles;

        public String getLink_url() {
            return link_url;
        }

        public List<String> getTitles() {
            return titles;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }
    }

    /**
     * Each floor wraps a single categories object rather than a list.
     */
    public static class FloorsBean {

        private CategoriesBean categories;

        public CategoriesBean getCategories() {
            return categories;
        }

        public void setCategories(CategoriesBean categories) {
            this.categories = categories;
        }
    }

    /**
     * Groups a list of values under one section name; both come from same-named JSON keys.
     */
    public static class CategoriesBean {

        private String section_name;
        private List<ValuesBean> values;

        public String getSection_name() {
            return section_name;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public void setValues(List<ValuesBean> values) {
            this.values = values;
        }
    }

    /**
     * Each constructor fills only its own fields: (title, type) leaves image and link_url null,
     * and (title, image, link) leaves type at 0.
     */
    public static class ValuesBean {

        private String title;
        private int type;
        private String image;
        private String link_url;
        /**
         * Neither constructor sets this; it comes from setSectionName or from a JSON key spelled
         * "sectionName", unlike the snake_case keys around it.
         */
        private String sectionName;

        public ValuesBean(String title, int type) {
            this.title = title;
            this.type = type;
        }

        public ValuesBean(String title, String imageUrl, String linkUrl) {
            this.title = title;
            this.image = imageUrl;
            this.link_url = linkUrl;
        }

        public String getImage() {
            return image;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
