/*
 * Supplies the fully qualified class name that serves as the calendar view-model key.
 */
package app.calendar;

public final class CalendarViewModelKeys {
  public static String viewModelClassName() {
    return "co.meldelia.mojitto.ui.calendar.CalendarViewModel";
  }
}
