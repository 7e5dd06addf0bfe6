/*
 * A process-wide static holder: IndexActivity writes a pushed category id here, and it stays until
 * the next set.
 */
package com.zalletor.shoppingguide.cache.category;

/**
 * The category id that a push opened, "-1" when none.
 */
public class CurrentCategoryStore {

    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
