/*
 * Computes a six-digit time-based one-time PIN. The device clock is shifted by an offset in
 * minutes and turned into a count of 30-second steps. computePin then signs that counter with the
 * secret, through AccountDb's signer and PasscodeGenerator. getPin is the entry point, and it
 * keeps the last counter in static fields, so every caller shares that state.
 */
package com.valnolia.webtransfer.Utils;

import android.util.Log;

import com.valnolia.webtransfer.Tag;
import com.valnolia.webtransfer.database.AccountDb;
import com.valnolia.webtransfer.google.utils.OtpSourceException;
import com.valnolia.webtransfer.google.utils.PasscodeGenerator;
import com.valnolia.webtransfer.main.Utilities;

import hugo.weaving.DebugLog;

import java.security.GeneralSecurityException;

public class DecodeUtils {

    private static final int PIN_LENGTH = 6;
    private static final int REFLECTIVE_PIN_LENGTH = 9;
    public static final int timeStep = 30;
    private static long time = -1;
    private static long prevTime = -2;

    public static String getPin(String secret, long offset, boolean enableChange,
                                int startSeconds) throws OtpSourceException {
        time = getOpt(offset, 0);
        Log.d(Tag.mylogs, "time before" + time);
        // With enableChange set, a call in the same 30-second window as the previous one gets the
        // counter plus one, so the PIN differs: counter 100 twice gives 100, then 101.
        if (enableChange && prevTime == time) {
            time++;
            Log.d(Tag.mylogs, "time after " + time);
        }
        prevTime = time;
        return computePin(secret, time, null);
    }

    /**
     * Computes the one-time PIN for the given secret key and counter value.
     *
     * @param secret the secret key
     * @return the PIN
     * @throws OtpSourceException if provider throws exception
     */
    @DebugLog
    private static String computePin(String secret, long otp_state, byte[] challenge)
            throws OtpSourceException {
        if (secret == null || secret.length() == 0) {
            throw new OtpSourceException("Null or empty secret");
        }

        try {
            PasscodeGenerator.Signer signer = AccountDb.getSigningOracle(secret);
            PasscodeGenerator pcg = new PasscodeGenerator(signer,
                    (challenge == null) ? PIN_LENGTH : REFLECTIVE_PIN_LENGTH);
            String s = challenge == null ? pcg.generateResponseCode(otp_state) :
                    pcg.generateResponseCode(otp_state, challenge);
            Log.d(Tag.mylogs, " pin " + otp_state);
            return s;
        } catch (GeneralSecurityException e) {
            // Signing failures are rethrown as OtpSourceException, so callers handle a single
            // exception type.
            throw new OtpSourceException("Crypto failure", e);

        }
    }

    @DebugLog
    public static long getOpt(long offset, long startTime) {
        final long currentTime = Utilities.millisToSeconds(currentTimeMillis(offset));
        return getValueAtTime(currentTime, startTime);
    }

    public static long getValueAtTime(long time, long mStartTime) {
        // Example: 95 seconds divided by timeStep 30 gives counter 3.
        return time / timeStep;
    }

    // offset is given in minutes
    public static long currentTimeMillis(long offset) {
        // Example: an offset of 5 adds 300000 ms, and a negative offset moves the clock back.
        return System.currentTimeMillis() + (offset * 60000L);
    }
}
