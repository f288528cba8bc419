/*
 * A Play services client for the sign-in service. GmsClient does the binding and the connection
 * callbacks. This class supplies the service id, the start action, the descriptor, whether sign-in
 * is required and the extra request arguments. optionsFromSettings is a static helper that turns
 * client settings into such a bundle. The constructor stores whatever bundle it is given and does
 * not build one itself.
 */
package signinclient;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import java.util.ArrayList;

import com.google.android.gms.internal.common.zza;

/**
 * The connection to the sign-in service. The options bundle built from the client settings is
 * sent with the service request.
 */
public class SignInClient extends GmsClient<IInterface> {

    /** The id of the sign-in service among the Play services. */
    public static final int SERVICE_ID = 44;

    /**
     * Both the name tried against a local binder interface and the descriptor handed to GmsClient.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInService";

    public static final String KEY_ACCOUNT = "signin.account";

    public static final String KEY_SCOPES = "signin.scopes";

    public static final String KEY_PACKAGE = "signin.package";

    private final boolean requiresSignIn;

    private final Bundle options;

    public SignInClient(Context context, Looper looper, boolean requiresSignIn, ClientSettings clientSettings, Bundle options,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.requiresSignIn = requiresSignIn;
        this.options = options;
    }

    /** The account, required scopes and calling package the settings hold. */
    public static Bundle optionsFromSettings(ClientSettings clientSettings) {
        Bundle bundle = new Bundle();
        Account account = clientSettings.getAccount();
        // A missing account leaves the key out of the bundle rather than storing null.
        if (account != null) {
            bundle.putParcelable(KEY_ACCOUNT, account);
        }
        // The scopes list is always stored, and is empty when no scopes are required.
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : clientSettings.getRequiredScopes()) {
            scopes.add(scope.getScopeUri());
        }
        bundle.putStringArrayList(KEY_SCOPES, scopes);
        bundle.putString(KEY_PACKAGE, clientSettings.getRealClientPackageName());
        return bundle;
    }

    @Override
    public boolean requiresSignIn() {
        return requiresSignIn;
    }

    @NonNull
    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        // The same bundle object the constructor received, returned on every call.
        return options;
    }

    @NonNull
    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @NonNull
    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    protected IInterface createServiceInterface(@NonNull IBinder binder) {
        // queryLocalInterface finds an implementation when the service lives in this process;
        // otherwise the binder is wrapped in an anonymous zza subclass with the same descriptor.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local != null ? local : new zza(binder, DESCRIPTOR) {
        };
    }
}
