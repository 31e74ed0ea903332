/*
 * Checked exception carrying the fixed message "No Data"; callers must handle it.
 */
package com.fenlarex.jalvitro.stepcounter.exception;

/**
 * 当前日期没有步数数据
 */
public class NoDataException extends Exception {

    public NoDataException() {
        super("No Data");
    }
}
