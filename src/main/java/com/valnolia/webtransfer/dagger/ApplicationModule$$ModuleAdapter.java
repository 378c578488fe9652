/*
 * Registers ApplicationModule's five providers with a Dagger binding group, each under a string
 * key of its type name. The application Context key also carries the ForApplication qualifier.
 * Every provider gets a small binding class that holds the module and forwards get() to the
 * matching module method. Four of the bindings are marked singleton. The StoreUtils binding is
 * not, so each request for it calls the module again and yields a new instance.
 */
package com.valnolia.webtransfer.dagger;

import android.content.Context;

import com.valnolia.webtransfer.Utils.StoreUtils;
import com.valnolia.webtransfer.database.AccountDb;
import com.squareup.otto.Bus;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import org.apache.http.client.HttpClient;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * No injectable classes are listed, so this module only supplies bindings and injects nothing
   * itself.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public ApplicationModule$$ModuleAdapter() {
    // Same flag layout as the activity adapter: no overrides, complete, library.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    // The qualifier in the key must match a ForApplication annotation at the injection site,
    // because an unqualified Context request does not resolve to this binding.
    map.contributeProvidesBinding("@com.valnolia.webtransfer.dagger.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.valnolia.webtransfer.database.AccountDb", new ProvideAccountDbProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideEventBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.valnolia.webtransfer.Utils.StoreUtils", new ProvideStoregeProvidesAdapter(module));
    // Keyed by the HttpClient interface, so injection points must ask for HttpClient and not for a
    // concrete client class.
    map.contributeProvidesBinding("org.apache.http.client.HttpClient", new ProvideClientProvidesAdapter(module));
  }

  /**
   * Allow the application context to be injected but require that it be annotated with
   * {@link ForApplication @Annotation} to explicitly differentiate it from an activity context.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      super("@com.valnolia.webtransfer.dagger.ForApplication()/android.content.Context", true, "com.valnolia.webtransfer.dagger.ApplicationModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideApplicationContext();
    }
  }

  public static final class ProvideAccountDbProvidesAdapter extends ProvidesBinding<AccountDb> implements Provider<AccountDb> {
    private final ApplicationModule module;

    public ProvideAccountDbProvidesAdapter(ApplicationModule module) {
      super("com.valnolia.webtransfer.database.AccountDb", true, "com.valnolia.webtransfer.dagger.ApplicationModule", "provideAccountDb");
      this.module = module;
      setLibrary(true);
    }

    @Override public AccountDb get() {
      // The first call creates the AccountDb over the application; the singleton flag makes later
      // requests reuse it.
      return module.provideAccountDb();
    }
  }

  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final ApplicationModule module;

    public ProvideEventBusProvidesAdapter(ApplicationModule module) {
      super("com.squareup.otto.Bus", true, "com.valnolia.webtransfer.dagger.ApplicationModule", "provideEventBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      // With the singleton flag set, every class that injects Bus from this graph gets the same
      // instance.
      return module.provideEventBus();
    }
  }

  public static final class ProvideStoregeProvidesAdapter extends ProvidesBinding<StoreUtils> implements Provider<StoreUtils> {
    private final ApplicationModule module;

    public ProvideStoregeProvidesAdapter(ApplicationModule module) {
      // false: the module method has no @Singleton, so each get() builds a new StoreUtils over the
      // application.
      super("com.valnolia.webtransfer.Utils.StoreUtils", false, "com.valnolia.webtransfer.dagger.ApplicationModule", "provideStorege");
      this.module = module;
      setLibrary(true);
    }

    @Override public StoreUtils get() {
      // Runs on every request, because this binding is not cached.
      return module.provideStorege();
    }
  }

  public static final class ProvideClientProvidesAdapter extends ProvidesBinding<HttpClient> implements Provider<HttpClient> {
    private final ApplicationModule module;

    public ProvideClientProvidesAdapter(ApplicationModule module) {
      super("org.apache.http.client.HttpClient", true, "com.valnolia.webtransfer.dagger.ApplicationModule", "provideClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public HttpClient get() {
      // The module builds the client through HttpClientFactory; the singleton flag caches it after
      // the first call.
      return module.provideClient();
    }
  }
}
