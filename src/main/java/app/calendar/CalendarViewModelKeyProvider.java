/*
 * Returns the calendar view-model key, failing through Dagger's provides-method null check if it
 * is null.
 */
package app.calendar;

import dagger.internal.Preconditions;

public final class CalendarViewModelKeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(CalendarViewModelKeys.viewModelClassName());
  }
}
