package com.velrobex.pro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.privacy.PrivacyDialogHelper;

/**
 * The launcher: asks for consent to the privacy policy, then starts the app's React host.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        PrivacyDialogHelper.checkAndShowPrivacy(this, permissions -> MainApplication.getApplication().startReactHost());
    }
}
