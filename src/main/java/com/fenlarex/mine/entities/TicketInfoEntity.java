/*
 * Gson model for a ticket summary: a details URL, a total count and a list of nested TicketEntity
 * items. @SerializedName binds the camelCase fields to snake_case JSON keys. Fields without it,
 * such as list, groupTitle, id, status, ticketType and title, bind by their own names. @Keep marks
 * the class for code shrinking to keep, which matters because Gson finds fields by reflection.
 */
package com.fenlarex.mine.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TicketInfoEntity {

    @SerializedName("details_url")
    private String detailsUrl;
    @SerializedName("total_count")
    private int totalCount;
    /**
     * Bound to the JSON key list by its field name, and null when that key is absent.
     */
    private List<TicketEntity> list;


    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<TicketEntity> getList() {
        return list;
    }

    public void setList(List<TicketEntity> list) {
        this.list = list;
    }

    /**
     * Static nested, so Gson can create it without an outer instance.
     */
    public static class TicketEntity {

        /**
         * Byte constants for ticketType: 0 for not started, and 1 to 3 for usable, used and
         * expired. An unset ticketType also reads 0, so an unset ticket looks not started.
         */
        public static final byte TICKET_TYPE_USEABLE=1;
        public static final byte TICKET_TYPE_USED=2;
        public static final byte TICKET_TYPE_EXPIRED=3;
        public static final byte TICKET_TYPE_NOT_START=0;

        @SerializedName("end_time")
        private long   endTime;
        private String groupTitle;
        private int    id;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("start_time")
        private long   startTime;
        /**
         * status is a separate int from ticketType, and nothing here derives one from the other.
         */
        private int status;
        private byte ticketType;
        private String title;
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public byte getTicketType() {
            return ticketType;
        }

        public void setTicketType(byte ticketType) {
            this.ticketType = ticketType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
