/*
 * Prints the consent dialog's title, content and both button labels. When the "answer" system
 * property is set, it clicks agree for "agree" and disagree for any other non-empty value. After
 * idling it prints whether consent was saved, whether the launcher is finishing and whether the
 * React instance manager exists. When consent was saved it launches once more and reports whether
 * the dialog shows again. The launch and lookup come from SplashActivityTest's helpers.
 */
package com.velrobex.pro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.privacy.AuthStore;

/**
 * Starts the app as its launcher does and prints the consent dialog; answers it when run with
 * -Danswer=agree or -Danswer=disagree (README: the start command). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashActivity activity = SplashActivityTest.launch();
        View dialog = SplashActivityTest.dialogView(activity);
        System.out.println("== " + ((TextView) dialog.findViewById(R.id.pms_privacy_warning_title_tv)).getText());
        System.out.println(((TextView) dialog.findViewById(R.id.pms_privacy_content_tv)).getText());
        System.out.println("[" + ((TextView) dialog.findViewById(R.id.pms_negative_btn)).getText() + "]  ["
                + ((TextView) dialog.findViewById(R.id.pms_positive_btn)).getText() + "]");
        // An empty default means that with no property the run only prints the dialog and leaves
        // consent unchanged.
        String answer = System.getProperty("answer", "");
        if (answer.isEmpty()) {
            return;
        }
        // Any value other than "agree" is treated as disagree.
        dialog.findViewById("agree".equals(answer) ? R.id.pms_positive_btn : R.id.pms_negative_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("answer: " + answer + ", consent saved: " + AuthStore.isAuthorized()
                + ", launcher finishing: " + activity.isFinishing()
                + ", React host started: " + (MainApplication.getApplication().getReactInstanceManager() != null));
        if (AuthStore.isAuthorized()) {
            System.out.println("started again, dialog shown: " + (SplashActivityTest.dialogView(SplashActivityTest.launch()) != null));
        }
    }
}
