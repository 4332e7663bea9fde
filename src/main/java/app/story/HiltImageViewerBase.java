/*
 * Gives the image viewer activity a Hilt activity component and injects it as an
 * ImageViewerActivity through ImageViewerActivityInjector. The constructor only registers a
 * context listener, so injection waits until the activity has a context instead of running during
 * construction. The component comes from an ActivityComponentManager created once under
 * componentLock, and the default view-model factory is wrapped with Hilt's activity factory.
 */
package app.story;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.fragments.BaseActivity;

import co.meldelia.mojitto.ui.story.ImageViewerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltImageViewerBase extends BaseActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltImageViewerBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Registered from the constructor so it is in place before the context becomes available;
        // its inject call is what starts injection.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }


    public void inject() {
        // The flag turns every later call into a no-op, so the activity is injected at most once
        // even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((ImageViewerActivityInjector)generatedComponent()).inject((ImageViewerActivity)UnsafeCasts.unsafeCast(this));
        }
    }
}
