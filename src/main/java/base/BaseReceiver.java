package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.meldelia.mojitto.push.DailyAlarmReceiver;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DailyAlarmReceiver: injects it on the first broadcast it receives.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
  private boolean injected = false;

  @EntryPoint
  @InstallIn(SingletonComponent.class)
  public interface DailyAlarmReceiverInjector {
    void inject(DailyAlarmReceiver receiver);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      injected = true;
      EntryPointAccessors.fromApplication(context, DailyAlarmReceiverInjector.class)
          .inject(UnsafeCasts.<DailyAlarmReceiver>unsafeCast(this));
    }
  }
}
