/*
 * Builds the SignInClient for the public sign-in API. The options handed to the client come from
 * SignInClient.optionsFromSettings(clientSettings), not from the SignInOptions parameter.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signinclient.SignInClient;

public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClient, SignInOptions> {

    @Override
    public final SignInClient buildClient(Context context, Looper looper, ClientSettings clientSettings, SignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Same construction as the internal builder, so clients from either API are set up
        // identically from the same ClientSettings.
        return new SignInClient(context, looper, true, clientSettings, SignInClient.optionsFromSettings(clientSettings), connectionCallbacks, onConnectionFailedListener);
    }
}
