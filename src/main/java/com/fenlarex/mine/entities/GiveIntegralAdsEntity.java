/*
 * Model for the ads floor of GiveIntegralFloorsEntity: an image width and height plus a list of
 * ValueEntity items, with field names matching the data keys directly.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class GiveIntegralAdsEntity {

    /**
     * Plain ints with no unit applied; their ratio gives the image shape, for example 750 by 300
     * is 2.5.
     */
    private int image_h;
    private int image_w;
    private List<ValueEntity> values;

    public int getImage_h() {
        return image_h;
    }

    public int getImage_w() {
        return image_w;
    }

    public List<ValueEntity> getValues() {
        return values;
    }

    public void setImage_h(int image_h) {
        this.image_h = image_h;
    }

    public void setImage_w(int image_w) {
        this.image_w = image_w;
    }

    public void setValues(List<ValueEntity> values) {
        this.values = values;
    }

}
