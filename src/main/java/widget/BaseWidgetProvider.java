/*
 * onReceive reaches the injector entry point through the application's singleton component and
 * only then hands the broadcast to AppWidgetProvider, which dispatches it to the widget callbacks,
 * so members are injected before any callback runs.
 */
package widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import co.meldelia.mojitto.widget.CalendarWidget;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of CalendarWidget: injects it on the first broadcast it receives.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {
  /**
   * Only prevents a repeat injection on the same instance; each new instance injects on its first
   * broadcast.
   */
  private boolean injected = false;

  @EntryPoint
  @InstallIn(SingletonComponent.class)
  public interface CalendarWidgetInjector {
    void inject(CalendarWidget widget);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      injected = true;
      // The cast is unchecked and holds only if this object is a CalendarWidget.
      EntryPointAccessors.fromApplication(context, CalendarWidgetInjector.class)
          .inject(UnsafeCasts.<CalendarWidget>unsafeCast(this));
    }
    super.onReceive(context, intent);
  }
}
