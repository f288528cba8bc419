/*
 * Builds the SignInClient for the internal API. The InternalApiOptions argument does not reach the
 * client. The options the client gets are derived from clientSettings by
 * SignInClient.optionsFromSettings.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import signinclient.SignInClient;

public final class InternalSignInClientBuilder extends Api.AbstractClientBuilder<SignInClient, InternalApiOptions> {

    @Override
    public final SignInClient buildClient(Context context, Looper looper, ClientSettings clientSettings, InternalApiOptions internalApiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The literal true and both callbacks go straight to the SignInClient constructor, and
        // clientSettings is used twice: once as is and once to derive the options.
        return new SignInClient(context, looper, true, clientSettings, SignInClient.optionsFromSettings(clientSettings), connectionCallbacks, onConnectionFailedListener);
    }
}
