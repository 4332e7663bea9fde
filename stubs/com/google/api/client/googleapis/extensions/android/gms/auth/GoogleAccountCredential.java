// Stand-in for google-api-client-android's GoogleAccountCredential (its token comes from Play services): requests carry the selected local account as their bearer token.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
  private Account selectedAccount;

  private GoogleAccountCredential() {}

  public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
    return new GoogleAccountCredential();
  }

  public Account getSelectedAccount() {
    return selectedAccount;
  }

  public void setSelectedAccount(Account selectedAccount) {
    this.selectedAccount = selectedAccount;
  }

  @Override
  public void initialize(HttpRequest request) {
    request.setInterceptor(r -> {
      // Sends the account name as the token, ignoring the scopes; the library fetches an OAuth 2
      // token.
      if (selectedAccount != null) r.getHeaders().setAuthorization("Bearer " + selectedAccount.name);
    });
  }
}
