/*
 * Stand-in for the Crashlytics crash-reporting service, which no registry serves: it reports
 * nothing and only logs that crash reporting started.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    public static void start(Context context) {
        Log.i("Crashlytics", "crash reporting started for " + context.getPackageName());
    }
}
