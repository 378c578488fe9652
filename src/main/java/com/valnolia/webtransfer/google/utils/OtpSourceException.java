/*
 * Checked exception for a failed attempt to make a one-time code, carrying a message and,
 * optionally, its cause.
 */
package com.valnolia.webtransfer.google.utils;

/**
 * A one-time code could not be made.
 */
public class OtpSourceException extends Exception {

    public OtpSourceException(String message) {
        super(message);
    }

    public OtpSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
