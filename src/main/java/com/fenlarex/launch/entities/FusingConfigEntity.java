/*
 * Maps the circuit-breaker settings from JSON via Gson: the enable flag, the per-minute failure
 * and error limits, and the lock duration.
 */
package com.fenlarex.launch.entities;

import com.google.gson.annotations.SerializedName;

public class FusingConfigEntity {

    //是否开启熔断降级
    @SerializedName("fusing_enable")
    public Integer fusingEnable;

    //每分钟请求失败限定次数
    @SerializedName("limit_of_exception_per_minute")
    public Integer limitOfExceptionPerMinute;

    // 每分钟请求错误限定次数
    @SerializedName("limit_of_error_per_minute")
    public Integer limitOfErrorPerMinute;

    //开启熔断后，锁定的时长
    @SerializedName("fusing_during")
    public Long lockTime;

    /**
     * Requires fusingEnable to be set, because comparing it to 1 unboxes the Integer; only the
     * value 1 means enabled.
     */
    public boolean isEnable() {
        return fusingEnable == 1;
    }

}
