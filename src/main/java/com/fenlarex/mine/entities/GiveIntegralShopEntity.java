/*
 * Model for the shopping floor: a section name, an image width and height, and a list of
 * ValueEntity items. It has the same shape as the recommendation floor without the unit and link
 * fields, so the same size and list handling applies to both.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class GiveIntegralShopEntity {

    private String section_name;
    private int image_w;
    private int image_h;
    private List<ValueEntity> values;

    public String getSection_name() {
        return section_name;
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
