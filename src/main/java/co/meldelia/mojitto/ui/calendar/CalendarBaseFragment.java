package co.meldelia.mojitto.ui.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseDialogFragment;
import app.calendar.CalendarComponentInjector;
import app.calendar.DateChangedDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Dialog fragment base; the concrete class must be a DateChangedDialogFragment or inject() fails
 * its cast.
 */
public abstract class CalendarBaseFragment extends BaseDialogFragment {
    // The ContextWrapper this fragment is using
    public ContextWrapper componentContext2;
    // When true, getContext() returns the wrapper even while super.getContext() is null
    public boolean disableGetContextFix2;
    // Ensures the injection runs only once
    public boolean injectedOnce = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Initialize the contextWrappers
        initComponentContext();
        // Perform the Dependency Injection
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext2 is never reset, so reattaching to another activity is refused rather
        // than keeping the old wrapper.
        Preconditions.checkState(
                componentContext2 == null
                        || FragmentComponentManager.findActivity(componentContext2) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        // Initialize the contextWrappers
        initComponentContext();
        // Perform the Dependency Injection
        inject();
    }

    @Override
    public Context getContext() {
        // disableGetContextFix2 is only set alongside componentContext2, so when true the stored
        // wrapper is returned even with no base context.
        if (super.getContext() == null && !disableGetContextFix2) {
            return null;
        }
        initComponentContext();
        return componentContext2;
    }

    public final void initComponentContext() {
        // The null check keeps the first wrapper and flag however many times this runs.
        if (componentContext2 == null) {
            // Wrap the base context for this fragment
            componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read the flag that decides how getContext() behaves without a base context
            disableGetContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    /**
     * injectedOnce is set before injecting, so a failing injection is not retried on a later
     * attach.
     */
    @Override
    public void inject() {
        // If this fragment hasn't been injected yet
        if (!injectedOnce) {
            // Set the injectedOnce to be true
            injectedOnce = true;
            // Inject this fragment through its generated component
            ((CalendarComponentInjector) generatedComponent()).inject(((DateChangedDialogFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    /**
     * Inflated views get a context wrapped for this fragment.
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
