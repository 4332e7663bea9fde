/*
 * Activity-component entry point that HiltStoryActivityBase casts its component to in order to
 * inject a StoryActivity.
 */
package app.story;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import co.meldelia.mojitto.ui.story.StoryActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface StoryActivityInjector {
  public void inject(StoryActivity activity);
}
