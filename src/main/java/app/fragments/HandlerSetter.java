package app.fragments;

import app.prefs2.UserSettings;

/** Field setter for BaseBottomSheetDialog. */
public final class HandlerSetter {
  /** Sets the user settings. */
  public static void setPrefs(BaseBottomSheetDialog instance, UserSettings value) {
    // Direct field write with no check; the field must stay visible here.
    instance.prefs = value;
  }
}
