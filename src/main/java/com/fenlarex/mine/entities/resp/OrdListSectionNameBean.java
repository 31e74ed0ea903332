package com.fenlarex.mine.entities.resp;

import androidx.annotation.Keep;

/**
 * One order section (category) of order_section_list: its display name and the type sent back as
 * order_section_type when listing its orders.
 */
@Keep
public class OrdListSectionNameBean {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
