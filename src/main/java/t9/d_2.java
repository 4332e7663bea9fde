package t9;

import dagger.hilt.internal.Preconditions;

public final class d_2 {
  public static void d(boolean expression, String message) {
    Preconditions.checkState(expression, message);
  }
}
