/*
 * Lets a bottom-sheet dialog take part in Hilt fragment injection. On attach it wraps the host
 * context once in a component-aware wrapper kept in componentContext, then injects the fragment a
 * single time through the component from a lazily created FragmentComponentManager. getContext()
 * returns that stored wrapper, and onGetLayoutInflater clones the inflater with a fresh wrapper,
 * so views and lookups see a context tied to this fragment. ViewModel creation goes through Hilt's
 * fragment factory layered over the default one. The order matters: super.onAttach must run before
 * initContext, because the wrapper is built around super.getContext().
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragments.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    /**
     * Set once, in the same step that creates the wrapper; getContext() reads it to decide what to
     * return while the fragment is detached.
     */
    public boolean contextFallback;
    public final Object componentLock = new Object();
    /**
     * Keeps inject() to one run even though onAttach may be called more than once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach has already run here, so super.getContext() is the host context that
        // initContext wraps.
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The first attach passes because no wrapper exists yet. A later attach passes only if the
        // stored wrapper leads back to this same activity, since initContext never replaces an
        // existing wrapper.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        // The wrapper is built only once; every later call keeps the first one.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, the wrapped context is only returned when the fallback flag is set
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        // Covers a call made while attached but before onAttach has reached initContext.
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so the ViewModel lookup is routed through Hilt's fragment
        // factory first.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The unsynchronized read skips the lock once a manager exists; the second check under the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a second call does nothing.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((PositiveIndexInfoDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around the original inflater's context, so
        // inflated views get a context linked to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
