package com.valnolia.webtransfer.activities;

import com.valnolia.webtransfer.Utils.StoreUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type binding for {@link com.valnolia.webtransfer.activities.SettingsActivity}.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity> implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {
    private Binding<StoreUtils> storeUtils;
    private Binding<BaseActivity> supertype;

    public SettingsActivity$$InjectAdapter() {
        super("com.valnolia.webtransfer.activities.SettingsActivity", "members/com.valnolia.webtransfer.activities.SettingsActivity", false, SettingsActivity.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        // Resolves the StoreUtils binding and the members binding of BaseActivity once, before any
        // injection uses them.
        storeUtils = (Binding<StoreUtils>) linker.requestBinding("com.valnolia.webtransfer.Utils.StoreUtils", SettingsActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.valnolia.webtransfer.activities.BaseActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are member-injection dependencies; construction itself needs nothing injected.
        injectMembersBindings.add(storeUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public SettingsActivity get() {
        // Uses the no-argument constructor, then fills the injected fields.
        SettingsActivity result = new SettingsActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance, satisfying the
     * dependencies of {@code object}.
     */
    @Override
    public void injectMembers(SettingsActivity object) {
        // Sets this class's own field first, then lets the BaseActivity binding inject the
        // inherited fields.
        object.storeUtils = storeUtils.get();
        supertype.injectMembers(object);
    }
}
