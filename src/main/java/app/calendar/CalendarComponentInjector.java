/*
 * Hilt entry point on the fragment component that injects a DateChangedDialogFragment's members.
 */
package app.calendar;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CalendarComponentInjector {
  public void inject(DateChangedDialogFragment fragment);
}
