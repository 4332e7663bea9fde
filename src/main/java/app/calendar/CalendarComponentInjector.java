package app.calendar;

public interface CalendarComponentInjector {
  /**
   * Takes the fragment whose fields are to be filled in.
   */
  public void inject(CalendarChildFragment fragment);
}
