package com.valnolia.webtransfer.dagger;

import android.app.Application;
import android.content.Context;

import com.valnolia.webtransfer.Utils.StoreUtils;
import com.valnolia.webtransfer.database.AccountDb;
import com.valnolia.webtransfer.network.HttpClientFactory;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.apache.http.client.HttpClient;

/**
 * A module for Android-specific dependencies which require a {@link android.content.Context} or
 * {@link android.app.Application} to create.
 */

@Module(library = true)
public class ApplicationModule {
    /**
     * The application context lives for the whole process, so objects built here are not tied to
     * any one activity.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * Allow the application context to be injected but require that it be annotated with
     * {@link ForApplication @Annotation} to explicitly differentiate it from an activity context.
     */
    @Provides
    @Singleton
    @ForApplication
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    AccountDb provideAccountDb() {
        return new AccountDb(application);
    }

    @Provides
    @Singleton
    Bus provideEventBus() {
        return new Bus();
    }

    @Provides
    StoreUtils provideStorege() {
        return new StoreUtils(application);
    }


    /**
     * One HttpClient, built once by HttpClientFactory, is shared by every consumer.
     */
    @Provides
    @Singleton
    public HttpClient provideClient() {
        return HttpClientFactory.createHttpClient(application);
    }

}
