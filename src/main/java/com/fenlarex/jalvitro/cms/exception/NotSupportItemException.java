/*
 * Checked exception whose message carries both the unsupported item id and the layout id.
 */
package com.fenlarex.jalvitro.cms.exception;

public class NotSupportItemException extends Exception {
    public NotSupportItemException(String itemId, String layoutId){
        super("not support item , itemId is "+itemId+", alias is "+layoutId);
    }
}
