/*
 * Hilt entry point on the fragment component; HiltCalendarFragment casts its component to it to
 * inject a CalendarFragment.
 */
package app.calendar;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import co.meldelia.mojitto.ui.calendar.CalendarFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CalendarFragmentInjector {
  public void inject(CalendarFragment fragment);
}
