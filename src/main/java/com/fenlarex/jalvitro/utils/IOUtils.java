/*
 * Closes a stream quietly: null is skipped and an IOException from close is printed, not thrown.
 */
package com.fenlarex.jalvitro.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流关闭工具
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * 关闭流；null 跳过，关闭时的异常只打印
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is caught; runtime exceptions still propagate to the caller.
            e.printStackTrace();
        }
    }
}
