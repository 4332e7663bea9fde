package app.story;

import injection.Provisions;

import providers.ValueFactory;

public final class StoryViewModelKeyProvider implements ValueFactory {
  public static String viewModelKey() {
    // The key is the class name, so renaming the view model means updating it.
    return Provisions.provide(StoryViewModelKeys.viewModelClassName());
  }
}
