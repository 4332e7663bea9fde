package app.story;

import co.meldelia.mojitto.ui.story.StoryActivity;

public interface StoryActivityInjector {
  /**
   * HiltStoryActivityBase casts its generated component to this type.
   */
  public void inject(StoryActivity activity);
}
