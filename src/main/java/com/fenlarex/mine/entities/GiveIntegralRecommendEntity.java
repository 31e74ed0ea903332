/*
 * Model for the recommendation floor: a section name, a unit label, a link for the recommendation
 * list, an image size and a list of ValueEntity items. It only stores values and checks none of
 * them, so a zero size or null list means the data was missing.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class GiveIntegralRecommendEntity {

    private String section_name;
    private String unit;
    private String recommend_url;
    /**
     * Width comes before height here, the reverse of the ads model; field order does not affect
     * name-based mapping.
     */
    private int image_w;
    private int image_h;
    private List<ValueEntity> values;

    public String getSection_name() {
        return section_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public int getImage_w() {
        return image_w;
    }

    public int getImage_h() {
        return image_h;
    }

    public List<ValueEntity> getValues() {
        return values;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    public void setImage_w(int image_w) {
        this.image_w = image_w;
    }

    public void setImage_h(int image_h) {
        this.image_h = image_h;
    }

    public void setValues(List<ValueEntity> values) {
        this.values = values;
    }

   
}
