/*
 * Draws the activity layout under the status bar and controls the bar's color and icon tone. Most
 * of it is gated by immersiveEnabled. onCreate sets layout-fullscreen and light-status-bar flags
 * with the default white color. The setContentView overrides mark the layout root as
 * fitsSystemWindows so content is padded clear of the bar. onPostCreate passes the activity to
 * StatusBarHelper.apply again. Subclasses can change the base flags and default color by
 * overriding getBaseSystemUiFlags and getDefaultStatusBarColor.
 */
package com.veldatia.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.veldatia.R;

import util.StatusBarHelper;

public class ImmersiveActivity extends BaseActivity {
    public View contentChild;
    public boolean immersiveEnabled = true;
    /**
     * Makes onPostCreate call StatusBarHelper.apply even when immersiveEnabled is false.
     */
    public boolean reapplyOnPostCreate = true;

    @Override
    @SuppressLint("NewApi")
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        if (isImmersiveEnabled()) {
            // The first child of android.R.id.content is the root of the layout just inflated by
            // super. It exists only after that call, and it is null for an empty layout.
            View child = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (child != null) {
                child.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setContentView(View view) {
        // Here the view is already in hand, so the flag is set before it is attached.
        if (isImmersiveEnabled()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view);
    }

    @Override
    @SuppressLint("NewApi")
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isImmersiveEnabled()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window and decor view are available.
        applyImmersiveStatusBar();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (immersiveEnabled || reapplyOnPostCreate) {
            StatusBarHelper.apply(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyImmersiveStatusBar() {
        if (!immersiveEnabled) {
            return;
        }
        // With the default base this is LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR: content extends
        // under the bar and the bar draws dark icons. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // required for setStatusBarColor to take effect.
        int flag = getBaseSystemUiFlags() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getDefaultStatusBarColor());
        StatusBarHelper.apply(this);
    }

    /**
     * Whether immersive status bar handling is enabled.
     */
    private boolean isImmersiveEnabled() {
        return immersiveEnabled;
    }

    public int getDefaultStatusBarColor() {
        return ContextCompat.getColor(ImmersiveActivity.this, R.color.white);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int getBaseSystemUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setImmersiveStatusBarColor(int color) {
        if (!immersiveEnabled) {
            return;
        }

        int flag = getBaseSystemUiFlags() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        StatusBarHelper.apply(this);
        disableLightStatusBar();
    }

    /**
     * Changes only the color; the system UI flags and StatusBarHelper are left untouched.
     */
    public void setStatusBarColorRes(@ColorRes int colorId) {
        if (!immersiveEnabled) {
            return;
        }

        int color = ContextCompat.getColor(this, colorId);
        getWindow().setStatusBarColor(color);
    }

    public void disableLightStatusBar() {
        if (!immersiveEnabled) {
            return;
        }

        // With the default base this leaves just LAYOUT_FULLSCREEN. setSystemUiVisibility replaces
        // the whole value, so flags set elsewhere are dropped.
        int flag = getBaseSystemUiFlags() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        StatusBarHelper.setLightMode(this, false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setLightStatusBarTransparent() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarHelper.apply(this);
    }
}
