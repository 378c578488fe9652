/*
 * Declares what a one-time code source provides: per-user next code, account enumeration,
 * challenge responses, and its TOTP clock and counter.
 */
package com.valnolia.webtransfer.google.utils;

import java.util.Collection;

public interface OtpSource {

    String getNextCode(String user) throws OtpSourceException;

    int enumerateAccounts(Collection<String> users);

    String respondToChallenge(String nonce, String accountName) throws OtpSourceException;

    TotpClock getTotpClock();

    TotpCounter getTotpCounter();

}
