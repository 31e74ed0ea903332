/*
 * Holds a point value kept as a string plus a details URL, either given at construction or set
 * afterwards.
 */
package com.fenlarex.mine.entities;

public class GiveIntegralInfoEntity {

    private String point;
    private String details_url;

    public GiveIntegralInfoEntity(String point, String details_url) {
        this.point = point;
        this.details_url = details_url;
    }
    /**
     * The no-argument constructor lets reflection-based parsers create an empty instance and fill
     * the fields afterwards.
     */
    public GiveIntegralInfoEntity(){}

    public String getDetails_url() {
        return details_url;
    }

    public String getPoint() {
        return point;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
