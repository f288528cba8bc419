/*
 * Opens a web page full screen, hosted in BridgeWebFragment. Callers use start or startWithAnim,
 * which put the URL, an optional WebConfig and transition animation ids into the Intent. onCreate
 * reads them back, sets up the status bar from the config and attaches the fragment to
 * fl_web_container. Back presses go to the fragment, so the page's own history is walked before
 * the activity closes.
 */
package com.veldatia.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.veldatia.R;
import com.veldatia.base.ImmersiveActivity;

import webutils.StatusBarUtils;

public class BridgeWebActivity extends ImmersiveActivity {

    public static final String TAG = "BridgeWebActivity";

    public static final String EXTRA_URL = "param_url";
    public static final String EXTRA_WEB_CONFIG = "param_web_config";

    public static final String EXTRA_ENTER_ANIM_ID = "param_enter_anim_id";
    public static final String EXTRA_EXIT_ANIM_ID = "param_exit_anim_id";

    public BridgeWebFragment wvFragment;

    public int enterAnimId, exitAnimId;

    public static void start(Context context, String url, WebConfig webConfig) {
        startWithAnim(context, url, webConfig, -1, -1);
    }

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-activity Context, such as an
     * application context. Passing -1 for an animation id keeps the default slide that
     * applyTransitionAnim picks.
     */
    public static void startWithAnim(Context context, String url, WebConfig webConfig, int enterAnimId, int exitAnimId) {
        Intent intent = new Intent();
        intent.setClass(context, BridgeWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (webConfig != null) {
            intent.putExtra(EXTRA_WEB_CONFIG, webConfig);
        }

        intent.putExtra(EXTRA_ENTER_ANIM_ID, enterAnimId);
        intent.putExtra(EXTRA_EXIT_ANIM_ID, exitAnimId);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public WebConfig webConfig;

    @Override
    public int getDefaultStatusBarColor() {
        // A null webConfig, or a color string that Color.parseColor rejects, ends in the catch and
        // falls back to the base class color.
        try {
            return Color.parseColor(webConfig.statusBarColor);
        } catch (Exception e) {
            e.printStackTrace();
            return super.getDefaultStatusBarColor();
        }
    }

    /**
     * Starts from the default slide-in and slide-out pair. An id from the intent replaces a
     * default only when it is zero or greater, and each id is checked on its own, so the -1 that
     * start sends keeps both defaults.
     */
    public final void applyTransitionAnim(Intent intent) {
        enterAnimId = R.anim.translate_activity_in;
        exitAnimId = R.anim.translate_activity_out;

        if (intent != null) {
            int enterAnimIdFromIntent = intent.getIntExtra(EXTRA_ENTER_ANIM_ID, -1);
            if (enterAnimIdFromIntent >= 0) {
                enterAnimId = enterAnimIdFromIntent;
            }
            int exitAnimIdFromIntent = intent.getIntExtra(EXTRA_EXIT_ANIM_ID, -1);
            if (exitAnimIdFromIntent >= 0) {
                exitAnimId = exitAnimIdFromIntent;
            }
        }

        overridePendingTransition(enterAnimId, exitAnimId);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the reverse slide replaces the default closing transition.
        overridePendingTransition(R.anim.translate_activity_in_anti, R.anim.translate_activity_out_anti);
    }

    @Override
    public void onBackPressed() {
        if (wvFragment != null) {
            // goBackOrFinish steps back in the page's history when it can and finishes this
            // activity otherwise.
            wvFragment.goBackOrFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so url can end up null rather than
        // empty.
        String url = "";
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            webConfig = intent.getParcelableExtra(EXTRA_WEB_CONFIG);
        }
        // Assigned before super.onCreate, so the value is already set when the base onCreate runs.
        // It is off when the config asks for an immersive status bar, which this method then sets
        // up itself.
        immersiveEnabled = !WebConfig.isImmersiveStatusBar(webConfig);
        Log.d(TAG, "onCreate: " + url + ", " + webConfig);

        super.onCreate(savedInstanceState);
        if (WebConfig.isImmersiveStatusBar(webConfig)) {
            setLightStatusBarTransparent();
            StatusBarUtils.setLightStatusBar(this, !WebConfig.isStatusBarFontDark(webConfig));
        }
        // Runs for every config: black when the config asks to fit system windows, white
        // otherwise.
        StatusBarUtils.setStatusBarColor(getWindow(), WebConfig.isFitsSystemWindows(webConfig) ? Color.BLACK : Color.WHITE);

        setContentView(R.layout.activity_common_web);

        applyTransitionAnim(intent);

        wvFragment = BridgeWebFragment.newInstance(url, webConfig);
        // commitNowAllowingStateLoss runs the transaction at once instead of queueing it, and does
        // not throw if the state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, wvFragment).commitNowAllowingStateLoss();
    }
}
