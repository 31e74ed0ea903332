/*
 * Pairs a cause string with a selection flag, false unless the two-argument constructor sets it.
 */
package com.fenlarex.jalvitro.cashdesk.entity;

public class CauseModel {

    public String cause;
    public boolean isSelected = false;

    public CauseModel(String cause) {
        this.cause = cause;
    }

    public CauseModel(String cause, boolean isSelected) {
        this(cause);
        this.isSelected = isSelected;
    }

}
