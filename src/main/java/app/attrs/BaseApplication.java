/*
 * Builds the app-wide Hilt singleton component and injects the application instance into it. The
 * component manager holds a supplier that builds the component with the application itself as its
 * context module. Both generatedComponent() and onCreate() reach the component through that
 * manager.
 */
package app.attrs;

import android.app.Application;

import co.meldelia.mojitto.DaggerMojittoApp_HiltComponents_SingletonC;
import co.meldelia.mojitto.MojittoApp;
import co.meldelia.mojitto.MojittoApp_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MojittoApp: builds the singleton component and injects the application.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerMojittoApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
          .build());

  @Override
  public ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens once, before the application's own onCreate work.
    if (!injected) {
      // The flag is set before injecting. The cast below is valid only because the running
      // application is a MojittoApp.
      injected = true;
      ((MojittoApp_GeneratedInjector) generatedComponent()).injectMojittoApp(UnsafeCasts.<MojittoApp>unsafeCast(this));
    }
    super.onCreate();
  }
}
