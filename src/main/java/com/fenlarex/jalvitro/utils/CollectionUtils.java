package com.fenlarex.jalvitro.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 新的空列表（可修改）
     */
    public static <T> List<T> emptyList() {
        return new ArrayList<>();
    }
}
