/*
 * Checked exception whose only constructor sets a fixed detail message.
 */
package com.fenlarex.jalvitro.stepcounter.exception;

/**
 * 没有安装健康应用
 */
public class NotInstallHealthAppException extends Exception {

    public NotInstallHealthAppException() {
        super("No Data");
    }
}
