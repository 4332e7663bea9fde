package co.meldelia.mojitto.ui.torneren.result;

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

/**
 * Bottom sheet base owning its own FragmentComponentManager; the concrete class must be a
 * TorneRenShareDialog.
 */
public abstract class TorneRenResultAltViewBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {

    /**
     * Created once from the first base context, then never reset.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * This boolean is to ensure we only attempt injection once.
     */
    public boolean injectedOnce = false;
    /**
     * When true, getContext() returns the wrapper even while super.getContext() is null.
     */
    public boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        // If both onAttach overloads run for one attach, the null check and injectedOnce keep the
        // work to once.
        super.onAttach(context);
        // Initialize the contextWrappers
        initComponentContext();
        // Perform the Dependency Injection
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext is never reset, so reattaching to another activity is refused rather
        // than keeping the old wrapper.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        // Initialize the contextWrappers
        initComponentContext();
        // Perform the Dependency Injection
        injectOnce();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Wrap the base context for this fragment
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read the flag that decides how getContext() behaves without a base context
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // disableGetContextFix is only set alongside componentContext, so when true the stored
        // wrapper is returned even after the base context is gone.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    // Wrap the default ViewModelProvider.Factory for this fragment.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: createComponentManager runs at most once
        // per instance.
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
     * Used to create your ComponentManager.  This can be overridden completely to change the
     * ComponentManager used.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * injectedOnce is set before injecting, so a failing injection is not retried on a later
     * attach.
     */
    public void injectOnce() {
        // Ensure we don't inject twice.
        if (!injectedOnce) {
            // Set the boolean to show we have executed the injection.
            injectedOnce = true;
            // Cast the generated component to the fragment's injector
            TorneRenResultAltViewInjector injector =
                    (TorneRenResultAltViewInjector) generatedComponent();
            // Cast and send our fragment to be injected.
            injector.injectFragment((TorneRenShareDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Inflated views get a context wrapped for this fragment rather than the bare host context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {
        // Get the Fragment LayoutInflater
        LayoutInflater layoutInflater =
                super.onGetLayoutInflater(savedInstanceState);
        // Clone it with a context wrapped for this fragment
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this)
        );
    }
}
