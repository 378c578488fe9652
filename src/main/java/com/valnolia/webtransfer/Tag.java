/*
 * Log tag constants; mylogs is the tag DecodeUtils and MainActivity log under.
 */
package com.valnolia.webtransfer;

public class Tag {
    public static final String mylogs = "myLogs";
    public static final String network = "network";

}
