package contextaware;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public interface ContextReadyListener extends OnContextAvailableListener {
  void onContextReady(Context context);

  @Override
  default void onContextAvailable(Context context) {
    onContextReady(context);
  }
}
