/*
 * Replaces the shared inject() so the splash screen goes through its own generated injector
 * instead of the BaseActivity one. The flag keeps it to one injection per instance.
 */
package app.attrs;

import app.fragments.BaseActivity;

import co.meldelia.mojitto.SplashActivity;
import co.meldelia.mojitto.SplashActivity_GeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SplashActivity: injects its own fields as well as BaseActivity's.
 */
public abstract class LoadingDialog extends BaseActivity {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
    }
  }
}
