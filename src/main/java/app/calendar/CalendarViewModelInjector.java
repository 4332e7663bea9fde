package app.calendar;

import co.meldelia.mojitto.ui.calendar.CalendarPageFragment;

public interface CalendarViewModelInjector {
  /**
   * HiltBaseFragment casts its generated component to this type.
   */
  public void inject(CalendarPageFragment param1);
}
