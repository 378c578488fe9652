/*
 * Background task that measures how far a network-supplied time is from the device clock, in whole
 * seconds. doInBackground fetches the network time and computes the delta. An IOException or
 * NullPointerException instead posts SyncFaileEvent and yields null. onPostExecute logs the result
 * and posts it on the shared bus only when it is non-null.
 */
package com.valnolia.webtransfer.network;

import android.os.AsyncTask;
import android.util.Log;

import com.valnolia.webtransfer.EventBus.BusEvent;
import com.valnolia.webtransfer.EventBus.BusProvider;
import com.valnolia.webtransfer.Tag;

import java.io.IOException;

public class TimeTask extends AsyncTask<Void, Void, Long> {

    NetworkTimeProvider networkTimeProvider;

    public TimeTask(NetworkTimeProvider networkTimeProvider) {
        this.networkTimeProvider = networkTimeProvider;
    }

    @Override
    protected Long doInBackground(Void... params) {
        Long timeOffset = null;
        try {
            long networkTime = networkTimeProvider.getNetworkTime();
            // The device time is read after the network call returns, so the call's delay shrinks
            // the measured offset.
            long currentTimeMillis = System.currentTimeMillis();
            timeOffset = countDeltaInSeconds(currentTimeMillis, networkTime);
        } catch (IOException | NullPointerException e) {
            BusProvider.getInstance().post(new SyncFaileEvent());
            e.printStackTrace();
            timeOffset = null;
        }

        return timeOffset;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
        Log.d(Tag.mylogs, "timeOffset" + aLong);
        if (aLong != null) {
            // The bare Long is posted, not wrapped in CurrectionsSeconds, so subscribers must
            // listen for Long.
            BusProvider.getInstance().post(aLong);
        }
    }

    /**
     * Positive means the network clock is ahead of the device clock.
     */
    public static long countDeltaInSeconds(long currentTimeMillis, long networkTime) {
        // The millisecond difference is rounded to the nearest second: 10,600 ms ahead gives 11,
        // and 1,400 ms behind gives -1.
        return Math.round((networkTime - currentTimeMillis) / 1000.0);
    }

    public static class CurrectionsSeconds extends BusEvent<Long> {
        public CurrectionsSeconds(Long data) {
            super(data);
        }
    }

    public static class SyncFaileEvent {
    }
}
