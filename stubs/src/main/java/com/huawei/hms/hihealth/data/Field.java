// Stand-in for HiHealth's Field: a named value of a data type.
package com.huawei.hms.hihealth.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");

    private final String name;

    public Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
