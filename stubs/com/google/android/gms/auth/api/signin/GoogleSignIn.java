// Stand-in for play-services-auth's GoogleSignIn (its sign-in runs in the Play services app): a local account is signed in and kept in SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  private static final String PREFS_NAME = "com.google.android.gms.signin";
  private static final String KEY_EMAIL = "email";

  private static Context appContext;

  private GoogleSignIn() {}

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    appContext = activity.getApplicationContext();
    return new GoogleSignInClient(activity.getApplicationContext(), options);
  }

  @Nullable
  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    appContext = context.getApplicationContext();
    String email = prefs(context).getString(KEY_EMAIL, null);
    return email == null ? null : new GoogleSignInAccount(email);
  }

  /** Reads the account chosen in the account picker that GoogleSignInClient's sign-in intent opens. */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
    // The account is taken from the AccountManager name extra. The real method needs no earlier
    // call, but this one fails unless getClient or getLastSignedInAccount has set appContext
    // first.
    String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
    if (email == null || appContext == null) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
    prefs(appContext).edit().putString(KEY_EMAIL, email).apply();
    return Tasks.forResult(new GoogleSignInAccount(email));
  }

  static void signOut(Context context) {
    prefs(context).edit().remove(KEY_EMAIL).apply();
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
}
