/*
 * Dagger 1 binding that creates and fills a MainActivity. attach looks up the bindings for
 * HttpClient, StoreUtils and BaseActivity's members, and getDependencies reports them to the
 * graph. injectMembers copies their values into the activity's fields, then hands the activity to
 * the BaseActivity injector. attach must run before get or injectMembers, because the binding
 * fields stay null until then.
 */
package com.valnolia.webtransfer.activities;

import com.valnolia.webtransfer.Utils.StoreUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.apache.http.client.HttpClient;

/**
 * A binding for members of com.valnolia.webtransfer.activities.MainActivity.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity>
        implements Provider<MainActivity>,       MembersInjector<MainActivity> {

    private Binding<HttpClient> httpClient;
    private Binding<StoreUtils> storeUtils;
    private Binding<BaseActivity> supertype;

    public MainActivity$$InjectAdapter() {
        // The arguments are the provider key, the members key, false for not a singleton, and the
        // class that requires the binding.
        super("com.valnolia.webtransfer.activities.MainActivity",
                "members/com.valnolia.webtransfer.activities.MainActivity", false,
                MainActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        httpClient = (Binding<HttpClient>) linker.requestBinding(
                "org.apache.http.client.HttpClient", MainActivity.class, getClass().getClassLoader());
        storeUtils = (Binding<StoreUtils>) linker.requestBinding(
                "com.valnolia.webtransfer.Utils.StoreUtils", MainActivity.class,
                getClass().getClassLoader());
        // Requested by members key, so only BaseActivity's field injection is linked, not its
        // construction.
        supertype = (Binding<BaseActivity>) linker.requestBinding(
                "members/com.valnolia.webtransfer.activities.BaseActivity", MainActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(httpClient);
        injectMembersBindings.add(storeUtils);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MainActivity get() {
        MainActivity result = new MainActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MainActivity object) {
        object.httpClient = httpClient.get();
        object.storeUtils = storeUtils.get();
        // Superclass injection runs after this class's own fields are set.
        supertype.injectMembers(object);
    }

}
