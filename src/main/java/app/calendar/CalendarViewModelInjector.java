/*
 * Fragment-component entry point that HiltBaseFragment casts its component to, so it can inject a
 * CalendarMonthFragment instance.
 */
package app.calendar;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import co.meldelia.mojitto.ui.calendar.CalendarMonthFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CalendarViewModelInjector {
  public void inject(CalendarMonthFragment fragment);
}
