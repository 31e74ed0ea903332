/*
 * Plain message record with public fields and no behavior.
 */
package com.fenlarex.message.entities;

public class MessageInfo {

    public long date;
    public String title;
    public String id;
    public String url;
    public int status;

}
