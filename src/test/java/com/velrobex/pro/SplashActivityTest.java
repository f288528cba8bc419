/*
 * Drives the launcher activity through its privacy consent dialog, which is looked up by the tag
 * "privacy_dialog". The tests check the dialog's title and content. They check that agreeing
 * stores consent in AuthStore and creates the React instance manager, and that disagreeing
 * finishes with nothing stored. A clickable link in the content is checked to open the bridge web
 * activity with a URL and a titled WebConfig. The launch and lookup helpers are static and
 * package-visible so StartApp can reuse them.
 */
package com.velrobex.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.veldatia.jsbridge.BridgeWebActivity;
import com.veldatia.jsbridge.WebConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.privacy.AuthStore;

/** Start and consent, and the agreement pages from the consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Idling after setup runs pending main-looper work, such as the dialog fragment's transaction,
     * so the dialog can be found as soon as this returns.
     */
    static SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null when no dialog fragment is attached; the tests use this to tell that a launch
     * skipped the consent dialog.
     */
    static View dialogView(SplashActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy_dialog");
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void agreeSavesConsentStartsTheHostAndIsNotAskedAgain() {
        SplashActivity activity = launch();
        View dialog = dialogView(activity);
        assertEquals(activity.getString(R.string.policy_title),
                ((TextView) dialog.findViewById(R.id.pms_privacy_warning_title_tv)).getText().toString());
        String content = ((TextView) dialog.findViewById(R.id.pms_privacy_content_tv)).getText().toString();
        assertTrue(content.contains(activity.getString(R.string.policy_privacy_text)));
        assertFalse(AuthStore.isAuthorized());

        // Idling after the click runs the work the agree button posts; consent must then be saved
        // and the React instance manager created.
        dialog.findViewById(R.id.pms_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AuthStore.isAuthorized());
        assertNotNull(MainApplication.getApplication().getReactInstanceManager());

        // Consent saved earlier in this test means a second launch shows no dialog.
        assertNull(dialogView(launch()));
    }

    @Test
    public void disagreeFinishesAndSavesNothing() {
        SplashActivity activity = launch();
        dialogView(activity).findViewById(R.id.pms_negative_btn).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AuthStore.isAuthorized());
        // Disagreeing must not create the React instance manager.
        assertNull(MainApplication.getApplication().getReactInstanceManager());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        SplashActivity activity = launch();
        TextView content = dialogView(activity).findViewById(R.id.pms_privacy_content_tv);
        Spanned text = (Spanned) content.getText();
        String name = activity.getString(R.string.policy_user_agreement_text);
        // Finds the user agreement name in the spanned content and clicks the first ClickableSpan
        // over that range, as a tap on the link would.
        int at = text.toString().indexOf(name);
        text.getSpans(at, at + name.length(), ClickableSpan.class)[0].onClick(content);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BridgeWebActivity.class.getName(), started.getComponent().getClassName());
        // The started intent carries the page URL and a WebConfig parcelable whose title is
        // str_user_agree.
        assertTrue(started.getStringExtra(BridgeWebActivity.EXTRA_URL).endsWith("agree_480.html"));
        WebConfig config = started.getParcelableExtra(BridgeWebActivity.EXTRA_WEB_CONFIG);
        assertEquals(activity.getString(R.string.str_user_agree), config.title);
    }
}
