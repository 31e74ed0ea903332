/*
 * Wraps a single string ID as a request body.
 */
package com.fenlarex.mine.entities.req;

public  class  IdReqDto {
    public IdReqDto(String id) {
        this.id = id;
    }

    public String id;
}
