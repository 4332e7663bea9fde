// Stand-in for play-services-auth's GoogleSignInAccount: a signed-in local Google account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
  static final String ACCOUNT_TYPE = "com.google";

  private final String email;

  GoogleSignInAccount(String email) {
    this.email = email;
  }

  /**
   * Always non-null here. The real class gives null unless email was requested.
   */
  public String getEmail() {
    return email;
  }

  public Account getAccount() {
    return new Account(email, ACCOUNT_TYPE);
  }
}
