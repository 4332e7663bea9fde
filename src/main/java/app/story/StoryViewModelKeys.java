/*
 * Supplies the fully qualified class name that serves as the story view-model key.
 */
package app.story;

public final class StoryViewModelKeys {
  public static String viewModelClassName() {
    return "co.meldelia.mojitto.ui.story.StoryViewModel";
  }
}
