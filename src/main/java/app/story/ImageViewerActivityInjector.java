/*
 * Activity-component entry point that HiltImageViewerBase casts its component to, so an
 * ImageViewerActivity receives its members.
 */
package app.story;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import co.meldelia.mojitto.ui.story.ImageViewerActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageViewerActivityInjector {
  public void inject(ImageViewerActivity activity);
}
