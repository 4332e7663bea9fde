package app.fragments;

import app.prefs2.UserSettings;

/** Field setter for BaseBottomSheetDialog. */
public final class HandlerSetter {
  /** Sets the user settings. */
  public static void setHandler(BaseBottomSheetDialog instanceem, UserSettings value) {
    // Direct field write with no check; the field must stay visible here.
    instanceem.prefs = value;
  }
}
