package com.valnolia.webtransfer.dagger;

import android.app.Activity;
import android.content.Context;

import com.valnolia.webtransfer.activities.MainActivity;
import com.valnolia.webtransfer.activities.QRScanActivity;
import com.valnolia.webtransfer.activities.SettingsActivity;
import com.valnolia.webtransfer.fragments.AutheticFragment;
import com.valnolia.webtransfer.fragments.UserInfoFragment;
import com.valnolia.webtransfer.model.UpdateTimerTask;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * A module for Android-specific dependencies which require an {@link Activity} to create.
 */

@Module(
        addsTo = ApplicationModule.class,
        library = true,
        injects = {
                MainActivity.class,
                AutheticFragment.class,
                UserInfoFragment.class,
                SettingsActivity.class,
                QRScanActivity.class,
        }
)
public class ActivityModule {
    // The activity handed to every provider below. The module holds it for as long as the graph
    // built from it is kept.
    Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Allow the activity context to be injected but require that it be annotated with
     * {@link ForActivity @Annotation} to explicitly differentiate it from application context.
     */
    @Provides
    @Singleton
    @ForActivity
    Context provideActivityContext() {
        return activity;
    }

    // Singleton within this graph, so every injection point gets one UpdateTimerTask built around
    // this activity.
    @Provides
    @Singleton
    UpdateTimerTask provideUpdate() {
        return new UpdateTimerTask(activity);
    }

}
