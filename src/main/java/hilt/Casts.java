package hilt;

import dagger.hilt.internal.UnsafeCasts;

public final class Casts {
  public static <T> T castUnchecked(Object obj) {
    return UnsafeCasts.unsafeCast(obj);
  }
}
