/*
 * Gives the calendar screen fragment a Hilt fragment component and injects it as a
 * CalendarFragment through CalendarFragmentInjector. Both onAttach overloads build the context
 * wrapper once and call inject, whose injected flag limits injection to the first call. The
 * component comes from a FragmentComponentManager created on first use under componentLock, and
 * context lookups, layout inflation and the default view-model factory all go through it.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragments.BaseViewModelFragment;
import app.ui.binding.CalendarFragmentBinding;

import co.meldelia.mojitto.ui.calendar.CalendarFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCalendarFragment extends BaseViewModelFragment<CalendarFragmentBinding> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean canAttach = true;
    ContextWrapper contextWrapper = this.componentContext;
    // If onAttach runs again for another activity while the old wrapper exists, checkState throws
    // instead of letting the fragment keep a component tied to the first host.
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
      canAttach = false;
    Preconditions.checkState(canAttach, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // Runs its body only once; later attaches keep the first wrapper and flag, which is why
    // onAttach(Activity) must reject a different host.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached with the fix enabled this returns null like a plain fragment; with it
    // disabled the earlier wrapper comes back instead.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initComponentContext();
    return this.componentContext;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // The first check skips the lock once the manager exists; the second, inside the lock, stops
    // two threads from each creating one.
    if (this.componentManager == null)
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = createComponentManager(); 
      }  
    return this.componentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public void inject() {
    if (!this.injected) {
      this.injected = true;
      ((CalendarFragmentInjector)generatedComponent()).inject((CalendarFragment)UnsafeCasts.unsafeCast(this));
    } 
  }
}
