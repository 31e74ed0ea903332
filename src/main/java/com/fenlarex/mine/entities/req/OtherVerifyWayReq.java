/*
 * Holds one action code, set once in the constructor, with no getter or setter.
 */
package com.fenlarex.mine.entities.req;

public class OtherVerifyWayReq {
    private int action;

    public OtherVerifyWayReq(int action) {
        this.action = action;
    }
}
