// Stand-in for HiHealth's Value: one field's value in a sample point.
package com.huawei.hms.hihealth.data;

public final class Value {
    private final int intValue;

    public Value(int intValue) {
        this.intValue = intValue;
    }

    public int asIntValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return String.valueOf(intValue);
    }
}
