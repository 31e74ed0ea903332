/*
 * Holds a single session_id string that Gson fills from the JSON key of the same name.
 */
package com.fenlarex.mine.entities.resp;

public class VerifyCodeEntity {

    public String session_id;

}
