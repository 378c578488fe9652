/*
 * Converts epoch milliseconds to whole seconds by truncating, so 1999 gives 1.
 */
package com.valnolia.webtransfer.main;

public class Utilities {

    public static long millisToSeconds(long timeMillis) {
        return timeMillis / 1000;
    }
}
