package co.meldelia.mojitto.ui.torneren;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import torneren.TorneRenComponentInjector;

/**
 * Dialog fragment base; the concrete class must be a TorneRenDialog or inject() fails its cast.
 */
public abstract class TorneRenBaseFragment extends BaseDialogFragment {
    /**
     * Created once from the first base context, then never reset.
     */
    public ContextWrapper componentContext4;

    /**
     * Read from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext()
     * returns componentContext4 even without a base context.
     */
    public boolean disableGetContextFix4;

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
        // Reattaching to another activity is refused, because componentContext4 would still wrap
        // the first one.
        Preconditions.checkState(
                componentContext4 == null
                        || FragmentComponentManager.findActivity(componentContext4) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        // Initialize the contextWrappers
        initComponentContext();
        // Perform the Dependency Injection
        inject();
    }

    private void initComponentContext() {
        if (componentContext4 == null) {
            // Wrap the base context for this fragment
            componentContext4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read the flag that decides how getContext() behaves without a base context
            disableGetContextFix4 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }



    @Override
    public Context getContext() {
        // disableGetContextFix4 is only set alongside componentContext4, so a true flag always has
        // a stored wrapper to return.
        if (super.getContext() == null && !disableGetContextFix4) {
            return null;
        }
        initComponentContext();
        return componentContext4;
    }

    /**
     * injectedOnce is set before injecting, so a failing injection is not retried.
     */
    @Override
    public void inject() {
        // If this fragment hasn't been injected yet
        if (!injectedOnce) {
            // Set the injectedOnce to be true
            injectedOnce = true;
            // Inject this fragment through its generated component
            ((TorneRenComponentInjector) generatedComponent()).inject(((TorneRenDialog) UnsafeCasts.unsafeCast(this)));
        }
    }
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
