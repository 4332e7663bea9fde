package app.fragments;

import app.billing.BillingLifecycle;
import app.prefs2.DebugPrefs;
import app.prefs2.UserSettings;

/** Field setters for BaseActivity. */
public final class InjectorSetters {
  /** Sets the billing lifecycle. */
  public static void setDispatcher(BaseActivity instanceem, BillingLifecycle value) {
    // Writes the field directly, so it must stay reachable from this package.
    instanceem.billingLifecycle = value;
  }

  /** Sets the debug preferences. */
  public static void setConverter(BaseActivity instanceem, DebugPrefs value) {
    instanceem.debugPrefs = value;
  }

  /** Sets the user settings. */
  public static void setListener(BaseActivity instanceem, UserSettings value) {
    // Replaces any earlier value; no check is made on it.
    instanceem.prefs = value;
  }
}
