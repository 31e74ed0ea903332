/*
 * Pairs each page name sent in CMS requests with the label used when tracking that page, and maps
 * a request name back to a tracking title.
 */
package com.fenlarex.jalvitro.cms.constants;

public enum RequestPage {
    HOME("home","首页"),
    MARKET("privilege","商城");

    private String requestPageName;
    private String trackPageName;

    RequestPage(String requestPageName, String trackPageName) {
        this.requestPageName = requestPageName;
        this.trackPageName = trackPageName;
    }

    public String getRequestPageName() {
        return requestPageName;
    }

    public String getTrackPageName() {
        return trackPageName;
    }

    /**
     * These setters change the shared enum constant for the whole process, so later lookups,
     * including getTrackPageTitle, see the new values.
     */
    public void setRequestPageName(String requestPageName) {
        this.requestPageName = requestPageName;
    }

    public void setTrackPageName(String trackPageName) {
        this.trackPageName = trackPageName;
    }

    @Override
    public String toString() {
        return "RequestPage{" +
                "requestPageName='" + requestPageName + '\'' +
                ", trackPageName='" + trackPageName + '\'' +
                '}';
    }

    /**
     * Compares against the constants' current request names, so "privilege" gives "GCMS_" plus
     * MARKET's track name. A null or unknown name returns an empty string, not null.
     */
    public static String getTrackPageTitle(String requestPageName){
        if(HOME.requestPageName.equals(requestPageName)){
            return "GCMS_"+HOME.getTrackPageName();
        }
        if(MARKET.requestPageName.equals(requestPageName)){
            return "GCMS_"+MARKET.getTrackPageName();
        }
        return "";
    }
}
