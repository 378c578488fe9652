package com.valnolia.webtransfer.google.utils;

/**
 * The clock of an OtpSource; DecodeUtils reads the time itself.
 */
public class TotpClock {
}
