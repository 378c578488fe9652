/*
 * Registers ActivityModule's two providers with a Dagger binding group: a Context keyed with the
 * ForActivity qualifier, and an UpdateTimerTask. getBindings wraps the module instance in one
 * binding object per provider. Each binding's get() calls back into the matching module method,
 * and the singleton flag passed to its constructor decides whether Dagger caches that result.
 */
package com.valnolia.webtransfer.dagger;

import android.content.Context;

import com.valnolia.webtransfer.model.UpdateTimerTask;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * Members-injection keys ("members/" plus the class name) of the classes this module may inject,
   * matching the injects list on the module annotation.
   */
  private static final String[] INJECTS = { "members/com.valnolia.webtransfer.activities.MainActivity", "members/com.valnolia.webtransfer.fragments.AutheticFragment", "members/com.valnolia.webtransfer.fragments.UserInfoFragment", "members/com.valnolia.webtransfer.activities.SettingsActivity", "members/com.valnolia.webtransfer.activities.QRScanActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public ActivityModule$$ModuleAdapter() {
    // The flags after the arrays say the module overrides nothing, is complete and is a library
    // module, so Dagger does not report its unused bindings.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ActivityModule module) {
    // The key prefix carries the ForActivity qualifier, which keeps this Context apart from the
    // application Context bound under the ForApplication key.
    map.contributeProvidesBinding("@com.valnolia.webtransfer.dagger.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.valnolia.webtransfer.model.UpdateTimerTask", new ProvideUpdateProvidesAdapter(module));
  }

  /**
   * Allow the activity context to be injected but require that it be annotated with
   * {@link ForActivity @Annotation} to explicitly differentiate it from application context.
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ActivityModule module;

    public ProvideActivityContextProvidesAdapter(ActivityModule module) {
      // true marks the binding as singleton, so the activity returned by the first call is cached
      // and reused within the graph.
      super("@com.valnolia.webtransfer.dagger.ForActivity()/android.content.Context", true, "com.valnolia.webtransfer.dagger.ActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideActivityContext();
    }
  }

  public static final class ProvideUpdateProvidesAdapter extends ProvidesBinding<UpdateTimerTask> implements Provider<UpdateTimerTask> {
    private final ActivityModule module;

    public ProvideUpdateProvidesAdapter(ActivityModule module) {
      super("com.valnolia.webtransfer.model.UpdateTimerTask", true, "com.valnolia.webtransfer.dagger.ActivityModule", "provideUpdate");
      this.module = module;
      setLibrary(true);
    }

    @Override public UpdateTimerTask get() {
      // Builds the task from the module's activity; because the singleton flag is set, later
      // requests reuse this first task.
      return module.provideUpdate();
    }
  }
}
