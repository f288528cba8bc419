/*
 * Declares the public and internal sign-in APIs. Each pairs a name with its own builder and its
 * own ClientKey, so both produce SignInClient instances under separate keys. It also holds the
 * profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ShowFirstParty;

import signinclient.SignInClient;

public final class SignInConstants {

    public static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<>();

    @ShowFirstParty
    public static final Api.ClientKey<SignInClient> INTERNAL_CLIENT_KEY = new Api.ClientKey<>();

    public static final Api.AbstractClientBuilder<SignInClient, SignInOptions> CLIENT_BUILDER = new SignInClientBuilder();

    public static final Api.AbstractClientBuilder<SignInClient, InternalApiOptions> INTERNAL_CLIENT_BUILDER = new InternalSignInClientBuilder();

    public static final Scope PROFILE_SCOPE = new Scope("profile");

    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * Declared after the builders and keys it passes in, because static fields initialise in
     * textual order and an earlier position would capture null.
     */
    public static final Api<SignInOptions> API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    public static final Api<InternalApiOptions> INTERNAL_API = new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);

}
