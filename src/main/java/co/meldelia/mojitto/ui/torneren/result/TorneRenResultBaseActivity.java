package co.meldelia.mojitto.ui.torneren.result;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.fragments.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Activity base that injects itself through the component from an ActivityComponentManager; the
 * concrete class must be a TorneRenResultActivity.
 */
public abstract class TorneRenResultBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * This boolean is to ensure we only attempt injection once.
     */
    public boolean injected = false;

    /**
     * Default constructor to register the listeners when the class is constructed.
     */
    public TorneRenResultBaseActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    /**
     * Registers a listener that injects the activity once its context is available.
     */
    private void registerContextListener() {

        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Perform the injection.
                injectActivity();
            }
        });

    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field: createComponentManager runs at most once
        // per instance, even with concurrent callers.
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
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Called from the context listener; injected makes a second call a no-op. It is set before
     * injecting, so a failing injection is not retried.
     */
    public void injectActivity() {
        // Ensure we don't inject twice.
        if (!injected) {
            // Set the boolean to show we have executed the injection.
            injected = true;
            // Cast the generated component to the activity's injector
            TorneRenResultActivityInjector injector =
                    (TorneRenResultActivityInjector) generatedComponent();
            // Cast and send our activity to be injected.
            injector.injectActivity((TorneRenResultActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Get the generated component this activity is using.
     */
    @Override
    public final Object generatedComponent() {
        // The manager is built on the first call.
        return getComponentManager().generatedComponent();
    }

    // Wrap the default ViewModelProvider.Factory for this activity.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
