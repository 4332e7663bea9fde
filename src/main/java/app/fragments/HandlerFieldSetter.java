package app.fragments;

import app.prefs2.UserSettings;

/** Field setter for BaseDialogFragment. */
public final class HandlerFieldSetter {
  /** Sets the user settings. */
  public static void setPrefs(BaseDialogFragment instance, UserSettings value) {
    // Direct field write with no check; the field must stay visible here.
    instance.prefs = value;
  }
}
