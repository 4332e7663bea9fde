package t9;

import dagger.hilt.internal.UnsafeCasts;

public final class e_2 {
  public static <T> T a(Object obj) {
    return UnsafeCasts.unsafeCast(obj);
  }
}
