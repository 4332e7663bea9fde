package inject;

import dagger.hilt.internal.UnsafeCasts;

public final class Casts {
  public static <T> T cast(Object obj) {
    return UnsafeCasts.unsafeCast(obj);
  }
}
