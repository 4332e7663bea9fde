package app.calendar;

import co.meldelia.mojitto.ui.calendar.CalendarFragment;

public interface CalendarFragmentInjector {
  /**
   * HiltCalendarFragment casts its generated component to this type.
   */
  public void inject(CalendarFragment param1);
}
