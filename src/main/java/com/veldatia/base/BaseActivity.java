/*
 * An Activity base class that swallows failures from starting activities, saving state and adding
 * or replacing fragments. It picks the closing transition in finish(). It tracks two lifecycle
 * flags. stateSaved is set in onSaveInstanceState and cleared in onResume, and while it is set, a
 * back press calls finish() directly instead of the default back handling. destroyed is set in
 * onDestroy and is what isDestroyed reports. The fragment helpers all use the support
 * FragmentManager: add and replace commit normally inside a catch, while tag-based removals commit
 * allowing state loss.
 */
package com.veldatia.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldatia.R;
import com.veldatia.fragment.BaseFragment;

public class BaseActivity extends BaseFixActivity {
    /**
     * False until onDestroy has run; isDestroyed returns this field rather than the platform's own
     * answer.
     */
    public boolean destroyed = false;
    /**
     * True from onSaveInstanceState until the next onResume; onBackPressed reads it to pick its
     * path.
     */
    public boolean stateSaved = false;
    /**
     * Chooses the fade pair instead of the translate pair in finish(); it has no effect while
     * skipFinishAnimation is true.
     */
    public boolean fadeOnFinish;
    public boolean skipFinishAnimation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    public void setSkipFinishAnimation(boolean skipFinishAnimation) {
        this.skipFinishAnimation = skipFinishAnimation;
    }

    /**
     * Starts the activity, ignoring any failure to launch it.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition must come right after super.finish() to apply to this closing
        // transition.
        super.finish();
        // With skip false and fade false the translate anti pair plays; with skip false and fade
        // true the fade pair plays; with skip true no override is made and the default transition
        // stays.
        if (!skipFinishAnimation) {
            if (!fadeOnFinish) {
                overridePendingTransition(R.anim.translate_activity_in_anti, R.anim.translate_activity_out_anti);
            } else {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so isDestroyed still returns false while the superclass
        // teardown runs.
        destroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable ignore) {
        }
        // Set even when the super call throws, so back presses go straight to finish() until
        // onResume clears it.
        stateSaved = true;
    }

    /**
     * Looks up the view, attaches the listener only when both are non-null, and returns the view
     * cast to the caller's type. It returns null when the id is not found or the lookup throws. A
     * null listener leaves any existing listener in place.
     */
    public <T extends View> T findViewAndBindClick(@IdRes int id
            , View.OnClickListener listener) {

        try {
            View view = super.findViewById(id);
            if (view != null && listener != null) {
                view.setOnClickListener(listener);
            }

            // The generic cast is unchecked, so a wrong type fails at the caller's assignment,
            // outside this try.
            return (T) view;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null both when no view has this id and when the lookup throws.
     */
    public <T extends View> T findViewSafely(@IdRes int id) {
        try {
            return super.findViewById(id);

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Once state has been saved, super.onBackPressed is bypassed and the activity is simply
        // finished.
        if (stateSaved) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared after super.onResume, so back presses use the default handling again from here
        // on.
        stateSaved = false;
    }

    public void addFragment(@IdRes int containerViewId, Fragment fragment) {
        // A null tag means findFragmentByTag and the tag-based removals below cannot reach this
        // fragment later.
        addFragment(containerViewId, fragment, null);
    }

    public void addFragment(@IdRes int containerViewId, Fragment fragment, String tag) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(containerViewId, fragment, tag);
            // commit() throws once state has been saved; the catch drops that, and the fragment is
            // then not added.
            ft.commit();
        } catch (Throwable ignore) {
        }
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        replaceFragment(containerViewId, fragment, null);
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, String tag) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerViewId, fragment, tag);
            ft.commit();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Prefers the fragment found under the tag and falls back to the passed fragment only when no
     * added fragment has that tag. An empty or null tag returns first, so the fallback fragment is
     * ignored then.
     */
    public void removeFragment(String tag, BaseFragment fragment) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment targetFragment = fm.findFragmentByTag(tag);
        if (targetFragment != null && targetFragment.isAdded()) {
            // commitAllowingStateLoss lets the removal go through even after state has been saved.
            fm.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
        } else if (fragment != null && fragment.isAdded()) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void removeFragmentByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment targetFragment = fm.findFragmentByTag(tag);
        if (targetFragment != null && targetFragment.isAdded()) {
            fm.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
        }
    }

    public void removeFragmentWithAnim(String tag, @AnimRes @AnimatorRes int enter
            , @AnimRes @AnimatorRes int exit) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment targetFragment = fm.findFragmentByTag(tag);
        if (targetFragment != null && targetFragment.isAdded()) {
            // The exit animation plays on the removed fragment; enter only matters for fragments
            // entering in the same transaction.
            fm.beginTransaction().setCustomAnimations(enter, exit)
                    .remove(targetFragment).commitAllowingStateLoss();
        }
    }
}
