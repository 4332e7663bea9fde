// Stand-in for google-api-client-android's UserRecoverableAuthIOException: a Drive call that needs the user's consent first.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Intent;

import java.io.IOException;

public class UserRecoverableAuthIOException extends IOException {
  private final Intent intent;

  /**
   * The library's takes a UserRecoverableAuthException instead.
   */
  public UserRecoverableAuthIOException(Intent intent) {
    this.intent = intent;
  }

  public final Intent getIntent() {
    return new Intent(intent);
  }
}
