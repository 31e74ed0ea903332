/*
 * Checked exception whose message names the layout id that is not supported.
 */
package com.fenlarex.jalvitro.cms.exception;

public class NotSupportLayoutException extends Exception {
    public NotSupportLayoutException(String layoutId){
        super("not support layout , layoutId is "+layoutId);
    }
}
