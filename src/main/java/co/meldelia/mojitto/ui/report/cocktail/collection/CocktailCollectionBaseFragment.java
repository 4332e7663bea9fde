package co.meldelia.mojitto.ui.report.cocktail.collection;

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
import report.CocktailInfoInjector;

/**
 * Dialog fragment base; the concrete class must be a CocktailInfoDialog or inject() fails its cast.
 */
public abstract class CocktailCollectionBaseFragment extends BaseDialogFragment {
    /**
     * Created once from the first base context, then never reset.
     */
    public ContextWrapper componentContext3;

    /**
     * Read from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext()
     * returns componentContext3 even without a base context.
     */
    public boolean disableGetContextFix3;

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
        // Reattaching to another activity is refused, because componentContext3 would still wrap
        // the first one.
        Preconditions.checkState(
                componentContext3 == null
                        || FragmentComponentManager.findActivity(componentContext3) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        // Initialize the contextWrappers
        initComponentContext();
        // Perform the Dependency Injection
        inject();
    }

    private void initComponentContext() {
        // disableGetContextFix3 is only set here, alongside componentContext3, so a true flag
        // implies a stored wrapper.
        if (componentContext3 == null) {
            // Wrap the base context for this fragment
            componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read the flag that decides how getContext() behaves without a base context
            disableGetContextFix3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }



    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix3) {
            return null;
        }
        initComponentContext();
        return componentContext3;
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
            ((CocktailInfoInjector) generatedComponent()).inject(((CocktailInfoDialog) UnsafeCasts.unsafeCast(this)));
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
