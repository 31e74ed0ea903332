package com.fenlarex.message.entities.req;

import androidx.annotation.Keep;

/**
 * Body of the mark-read request: the id of the notice read.
 */
@Keep
public class CompanyNoticeMsgReadReq {

    public String id;

    public CompanyNoticeMsgReadReq(String id) {
        this.id = id;
    }
}
