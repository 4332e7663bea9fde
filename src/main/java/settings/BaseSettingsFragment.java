/*
 * The first onAttach wraps the host context once and then injects the fragment once through the
 * DeveloperSettingFragmentInjector entry point on the generated fragment component. The component
 * manager is created lazily under a lock. getContext and onGetLayoutInflater both hand out the
 * component wrapper instead of the bare host context, so lookups and inflated views see this
 * fragment's component. The wrapper must exist before inject and before any caller reads
 * getContext, and a retained fragment attached to a second activity is rejected.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import co.meldelia.mojitto.ui.devSetting.DeveloperSettingFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DeveloperSettingFragment: the fragment component and its injection.
 */
public abstract class BaseSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and then kept, which is why a later attach to a different activity
   * is refused.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper even after the fragment has lost its host
   * context.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so the unlocked first check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stops a second onAttach from injecting the members again.
   */
  private boolean injected = false;

  @EntryPoint
  @InstallIn(FragmentComponent.class)
  public interface DeveloperSettingFragmentInjector {
    void inject(DeveloperSettingFragment fragment);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper comes first, then injection; each runs only once, however often onAttach is
    // called.
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean canAttach = true;
    ContextWrapper contextWrapper = this.componentContext;
    // Only a first attach, or a reattach to the same activity, passes; otherwise checkState throws
    // with the message below.
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
      canAttach = false;
    Preconditions.checkState(canAttach, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    if (this.componentContext == null) {
      // super.getContext gives the raw host context; calling this class's getContext here would
      // loop back into this method.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable factory; componentManager calls it at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public FragmentComponentManager componentManager() {
    // Checked once without the lock for the common case and again inside it, so two threads racing
    // on the first call create only one manager.
    if (this.componentManager == null)
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager();
      }
    return this.componentManager;
  }

  @Override
  public Context getContext() {
    // A detached fragment gives null, as a plain fragment would, unless the fix is disabled.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null;
    initComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models get their dependencies from this fragment's
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set before the call so a re-entrant call cannot inject twice; the cast is
      // unchecked and holds only if this object is a DeveloperSettingFragment.
      this.injected = true;
      ((DeveloperSettingFragmentInjector) generatedComponent()).inject(UnsafeCasts.<DeveloperSettingFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the component wrapper as their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
