package flags;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class GetContextFix {
  public static boolean isDisabled(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }
}
