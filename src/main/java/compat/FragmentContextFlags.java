package compat;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class FragmentContextFlags {
  public static boolean keepContext(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }
}
