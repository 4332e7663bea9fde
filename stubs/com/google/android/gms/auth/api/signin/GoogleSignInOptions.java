// Stand-in for play-services-auth's GoogleSignInOptions: what a sign-in asks for; the local sign-in grants it all.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {
  /**
   * No scopes or profile here; the library's DEFAULT_SIGN_IN requests the user's ID and basic
   * profile.
   */
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(), null, false);

  private final List<Scope> scopes;
  private final String serverClientId;
  private final boolean emailRequested;

  private GoogleSignInOptions(List<Scope> scopes, String serverClientId, boolean emailRequested) {
    this.scopes = scopes;
    this.serverClientId = serverClientId;
    this.emailRequested = emailRequested;
  }

  public static final class Builder {
    private final List<Scope> scopes;
    private String serverClientId;
    private boolean emailRequested;

    public Builder(GoogleSignInOptions options) {
      scopes = new ArrayList<>(options.scopes);
      serverClientId = options.serverClientId;
      emailRequested = options.emailRequested;
    }

    public Builder requestServerAuthCode(String serverClientId) {
      this.serverClientId = serverClientId;
      return this;
    }

    public Builder requestEmail() {
      emailRequested = true;
      return this;
    }

    public Builder requestScopes(Scope scope, Scope... scopes) {
      this.scopes.add(scope);
      this.scopes.addAll(Arrays.asList(scopes));
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(scopes, serverClientId, emailRequested);
    }
  }
}
