// Stand-in for play-services-auth's GoogleSignInClient: signing in picks a Google account on the device, signing out forgets it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
  private final Context context;
  private final GoogleSignInOptions options;

  GoogleSignInClient(Context context, GoogleSignInOptions options) {
    this.context = context;
    this.options = options;
  }

  /**
   * Ignores the options, unlike the library's sign-in screen, which asks for them.
   */
  public Intent getSignInIntent() {
    return AccountManager.newChooseAccountIntent(
        null, null, new String[] {GoogleSignInAccount.ACCOUNT_TYPE}, null, null, null, null);
  }

  public Task<Void> signOut() {
    GoogleSignIn.signOut(context);
    return Tasks.forResult(null);
  }
}
