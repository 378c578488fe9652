package com.valnolia.webtransfer.google.utils;

/**
 * The time-step counter of an OtpSource; DecodeUtils counts the 30-second steps itself.
 */
public class TotpCounter {
}
