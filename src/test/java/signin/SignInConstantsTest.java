/*
 * Checks that the sign-in constants plug into GoogleApiClient. The public API and the internal API
 * each yield a SignInClient under its own key, and that client's connectionless scopes are exactly
 * the scope added to the builder. It also checks that SignInOptions keeps its constructor
 * arguments and compares by value, and that InternalApiOptions instances are equal with equal hash
 * codes.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import signinclient.SignInClient;

@RunWith(RobolectricTestRunner.class)
public class SignInConstantsTest {

    @Test
    public void theApiObjectsBuildASignInClient() {
        Application app = RuntimeEnvironment.getApplication();
        // The two keys are distinct objects, and each getClient call below asks for the client
        // under one of them.
        assertNotSame(SignInConstants.CLIENT_KEY, SignInConstants.INTERNAL_CLIENT_KEY);

        GoogleApiClient apiClient = new GoogleApiClient.Builder(app).addApi(SignInConstants.API)
                .addScope(SignInConstants.EMAIL_SCOPE).build();
        SignInClient client = apiClient.getClient(SignInConstants.CLIENT_KEY);
        assertTrue(client.requiresSignIn());
        assertEquals(Collections.singleton(SignInConstants.EMAIL_SCOPE), client.getScopesForConnectionlessNonSignIn());
        // A second GoogleApiClient builds its own SignInClient, so the client is not shared
        // between API clients.
        assertNotSame(client, new GoogleApiClient.Builder(app).addApi(SignInConstants.API).build()
                .getClient(SignInConstants.CLIENT_KEY));
    }

    @Test
    public void optionsKeepWhatTheyAreGiven() {
        // Arguments are positional: as the asserts below read them, the second is offlineAccess,
        // the third the server client id and the fifth the account name.
        SignInOptions offline = new SignInOptions(false, true, "server-id", false, "me@example.com", null, false, null, null, null);
        assertTrue(offline.offlineAccess);
        assertEquals("server-id", offline.serverClientId);
        assertEquals("me@example.com", offline.accountName);
        // Differs from DEFAULT yet equals a fresh object with the same arguments, so equality is
        // by value.
        assertNotEquals(SignInOptions.DEFAULT, offline);
        assertEquals(offline, new SignInOptions(false, true, "server-id", false, "me@example.com", null, false, null, null, null));
    }

    @Test
    public void theInternalApiBuildsItsClient() {
        assertEquals(new InternalApiOptions(), new InternalApiOptions());
        assertEquals(new InternalApiOptions().hashCode(), new InternalApiOptions().hashCode());
        GoogleApiClient apiClient = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(SignInConstants.INTERNAL_API, new InternalApiOptions()).addScope(SignInConstants.PROFILE_SCOPE).build();
        SignInClient client = apiClient.getClient(SignInConstants.INTERNAL_CLIENT_KEY);
        assertEquals(Collections.singleton(SignInConstants.PROFILE_SCOPE), client.getScopesForConnectionlessNonSignIn());
    }
}
