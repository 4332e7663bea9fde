/*
 * Hilt entry point on the activity component; it fills the fields BaseActivity declares for
 * injection.
 */
package app.fragments;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseActivityInjector {
  void inject(BaseActivity activity);
}
