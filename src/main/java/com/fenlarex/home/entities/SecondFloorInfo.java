/*
 * Holds a status code and url; both checks return false for 0 or any value besides 1 and 2.
 */
package com.fenlarex.home.entities;

public class SecondFloorInfo {

    //默认为0，2值标识已读不提示，1值标识未已读提示
    public int status;
    public String url;

    public boolean markRead() {
        return status == 2;
    }

    public boolean unReaded() {
        return status == 1;
    }
}
