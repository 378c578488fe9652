/*
 * Persists the OTP secret and the time-sync values in the private SharedPreferences file "token".
 * Each public store/restore pair reads and writes one fixed key.
 */
package com.valnolia.webtransfer.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUtils {

    private static final String CODE = "code";
    private static final String SECONDS = "seconds";
    private static final String TIME = "time";
    private static final String ITERATION = "iteration";
    private SharedPreferences sharedPreferences;


    public StoreUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    /**
     * Stores the value that MainActivity receives in TimeTask.CurrectionsSeconds events.
     */
    public void storeSecondsCorrections(long seconds) {
        storeValueLong(SECONDS, seconds);
    }

    public long restoreSecondsCorrections() {
        return restoreValueLong(SECONDS);
    }

    public void storeTimeOffset(long time) {
        storeValueLong(TIME, time);
    }

    public long restoreTimeOffset() {
        return restoreValueLong(TIME);
    }

    public void storeTimeIteration(long timeIteration) {
        storeValueLong(ITERATION, timeIteration);
    }

    public long restoreTimeIteration() {
        return restoreValueLong(ITERATION);
    }

    public void storeSecret(String secret) {
        storeValueString(CODE, secret);
    }

    public String restoreSecret() {
        return restoreValueString(CODE);
    }


    private void storeValueLong(String key, long value) {
        // apply() writes to disk asynchronously, but the in-memory value is visible to the next
        // read at once.
        sharedPreferences.edit().putLong(key, value).apply();
    }

    private void storeValueString(String key, String value) {
        // The secret uses commit(), which writes synchronously before returning.
        sharedPreferences.edit().putString(key, value).commit();
    }

    private long restoreValueLong(String key) {
        // A key that was never set reads as 0.
        return sharedPreferences.getLong(key, 0);
    }

    private String restoreValueString(String key) {
        // A secret that was never set reads as the empty string, which MainActivity treats as
        // having no account.
        return sharedPreferences.getString(key, "");
    }


}
