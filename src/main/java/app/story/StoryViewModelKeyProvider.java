/*
 * Returns the story view-model key, failing through Dagger's provides-method null check if it is
 * null.
 */
package app.story;

import dagger.internal.Preconditions;

public final class StoryViewModelKeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(StoryViewModelKeys.viewModelClassName());
  }
}
