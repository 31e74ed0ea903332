package com.fenlarex.mine.entities.resp;

/**
 * The common {"result": n} reply of a passport/setting call; callers take result 1 as success.
 */
public class ResultCodeRspDto {

    private Integer result;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
