package app.story;

import co.meldelia.mojitto.ui.story.ImageViewerActivity;

public interface ImageViewerActivityInjector {
  /**
   * HiltImageViewerBase casts its generated component to this type.
   */
  public void inject(ImageViewerActivity activity);
}
