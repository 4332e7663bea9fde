package hilt;

import dagger.hilt.internal.Preconditions;

public final class Conditions {
  public static void checkState(boolean expression, String message) {
    Preconditions.checkState(expression, message);
  }
}
