package app.fragments;

import app.billing.BillingLifecycle;
import app.prefs2.DebugPrefs;
import app.prefs2.UserSettings;

/** Field setters for BaseActivity. */
public final class InjectorSetters {
  /** Sets the billing lifecycle. */
  public static void setBillingLifecycle(BaseActivity instance, BillingLifecycle value) {
    // Writes the field directly, so it must stay reachable from this package.
    instance.billingLifecycle = value;
  }

  /** Sets the debug preferences. */
  public static void setDebugPrefs(BaseActivity instance, DebugPrefs value) {
    instance.debugPrefs = value;
  }

  /** Sets the user settings. */
  public static void setPrefs(BaseActivity instance, UserSettings value) {
    // Replaces any earlier value; no check is made on it.
    instance.prefs = value;
  }
}
