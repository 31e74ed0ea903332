/*
 * Gson target for the JSON in a push's extras.
 */
package com.fenlarex.push;

import androidx.annotation.Keep;

/**
 *
 * 自定义字段相关
 *
 */
@Keep
public class PushCustomMsg {

    public String url;
    public String msgId;
}
