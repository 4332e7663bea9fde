package app.fragments;

import app.prefs2.DebugPrefs;
import app.prefs2.UserSettings;

/** Field setters for BaseFragment. */
public final class ConverterSetter {
  /** Sets the debug preferences. */
  public static void setDebugPrefs(BaseFragment instance, DebugPrefs value) {
    // Direct field writes with no checks; both fields must stay visible to this package.
    instance.debugPrefs = value;
  }

  /** Sets the user settings. */
  public static void setPrefs(BaseFragment instance, UserSettings value) {
    instance.prefs = value;
  }
}
