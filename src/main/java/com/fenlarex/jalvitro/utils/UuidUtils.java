/*
 * Returns a new random version-4 UUID as its 36-character hyphenated string.
 */
package com.fenlarex.jalvitro.utils;

import java.util.UUID;

public abstract class UuidUtils {

    /**
     * 创建一个uuid
     *
     * @return uuid字符串
     */
    public static synchronized String getRandomUUid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

}
