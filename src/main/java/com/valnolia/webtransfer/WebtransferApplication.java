/*
 * Builds the Dagger graph from ApplicationModule when the process starts and hands out analytics
 * trackers, each made on its first request and kept in a map for later calls.
 */
package com.valnolia.webtransfer;

import android.app.Application;

import com.valnolia.webtransfer.dagger.ApplicationModule;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.ObjectGraph;

import java.util.HashMap;

/**
 * Holds the process-wide Dagger graph, which each activity extends with its ActivityModule, and
 * the analytics trackers.
 */
public class WebtransferApplication extends Application {

    /**
     * The analytics property that the app tracker reports to.
     */
    private static final String PROPERTY_ID = "UA-00000000-1";

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Holds one tracker per TrackerName, and every entry reports to PROPERTY_ID.
     */
    private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
    /**
     * Stays null until onCreate runs; BaseActivity extends it for every activity.
     */
    private ObjectGraph applicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationGraph = ObjectGraph.create(new ApplicationModule(this));
    }

    public ObjectGraph getApplicationGraph() {
        return applicationGraph;
    }

    /**
     * Each tracker is made once and then shared.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        // The method is synchronized so two threads can't both find the key absent and make two
        // trackers.
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return trackers.get(trackerId);
    }
}
