/*
 * Creates each screen's Hilt activity component on demand. The screen is injected as soon as a
 * context is available, before subclass onCreate code runs. generatedComponent() goes through the
 * lazily created manager, and inject() uses it once per instance.
 */
package app.fragments;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base of every screen: the activity component, BaseActivity's injection and the Hilt view
 * model factory. Bases of screens with fields of their own override inject().
 */
public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, and paired with double-checked locking in componentManager(), so only one manager is
   * created even if two threads ask at once.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public HiltActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable factory; componentManager() calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ActivityComponentManager componentManager() {
    if (this.componentManager == null)
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager();
      }
    return this.componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Casts to BaseActivity, so the concrete screen must extend BaseActivity. Subclasses that
   * override this take over the single injection entirely.
   */
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((BaseActivityInjector) generatedComponent()).inject((BaseActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
