package com.common.library.util;

import java.util.Collection;

/**
 * @Description: 集合工具
 */

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for null and for a collection with no elements.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
