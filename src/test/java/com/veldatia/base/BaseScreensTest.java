/*
 * Checks the shared base screens: ImmersiveActivity's status bar setup, BaseActivity's Back
 * handling and destroyed flag, the lazy-loading fragment base and how a child's visibility follows
 * its parent, the library fragment base's one-time initialisation and resume tracking, and
 * SpacesItemDecoration's offsets. LazyFragment and PageFragment are minimal subclasses that only
 * count how often their hook runs, so tests can assert it ran exactly once.
 */
package com.veldatia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.base.ui.SpacesItemDecoration;
import com.veldatia.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Counts onLazyLoad calls, so tests can assert the load happened once.
     */
    public static class LazyFragment extends BaseFragment {
        int loads;

        @Override
        public void onLazyLoad(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
            loads++;
        }
    }

    /**
     * Written fully qualified because two different BaseFragment classes are in use here.
     */
    public static class PageFragment extends com.lib.base.ui.fragment.BaseFragment {
        int inits;

        @Override
        public int getLayoutId() {
            return com.lib.base.R.layout.fragment_viewpager_inner;
        }

        @Override
        public void initView() {
            inits++;
        }
    }

    @Test
    public void immersiveActivityDrawsUnderAWhiteLightStatusBar() {
        ImmersiveActivity activity = Robolectric.buildActivity(ImmersiveActivity.class).setup().get();
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Exactly these two flags and no others must be set.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags);
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, activity.getWindow().getStatusBarColor());
        // The window must draw the system bar backgrounds itself, or the status bar colour set
        // above would not show.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);

        activity.disableLightStatusBar();
        // Only the light-status-bar bit is checked, so other flags may remain.
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void baseActivityFinishesOnBackOnceStateIsSavedAndKeepsItsDestroyedFlag() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        // Saving state is called directly, and Back must still finish the activity afterwards.
        activity.onSaveInstanceState(new Bundle());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A finishing activity is not destroyed until its controller destroys it.
        assertFalse(activity.isDestroyed());
        controller.destroy();
        assertTrue(activity.isDestroyed());

        // back in front again, Back pops the fragment back stack instead of finishing
        ActivityController<BaseActivity> resumed = Robolectric.buildActivity(BaseActivity.class).setup();
        // A full pause, stop, save, start and resume cycle, so the activity is back in front after
        // its state was saved.
        resumed.pause().stop().saveInstanceState(new Bundle()).start().resume();
        // Adds one back stack entry, so Back has something to pop.
        resumed.get().getSupportFragmentManager().beginTransaction().add(new Fragment(), "f").addToBackStack(null).commit();
        resumed.get().getSupportFragmentManager().executePendingTransactions();
        resumed.get().onBackPressed();
        assertFalse(resumed.get().isFinishing());
    }

    @Test
    public void lazyLoadRunsOnceAndNestedVisibilityFollowsTheParent() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        LazyFragment parent = new LazyFragment();
        // commitNow runs the fragment lifecycle synchronously; the lazy load must then have run
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), parent, "parent").commitNow();
        assertEquals(1, parent.loads);
        assertTrue(parent.isActivityValid());

        LazyFragment child = new LazyFragment();
        parent.getChildFragmentManager().beginTransaction().add(child, "child").commitNow();
        // Hiding the parent hides the child, and the child keeps a pending hint so it can become
        // visible again later.
        parent.setUserVisibleHint(false);
        assertFalse(child.getUserVisible());
        assertTrue(child.getPendingVisibleHint());
        // Showing the parent restores the child and clears its pending hint.
        parent.setUserVisibleHint(true);
        assertTrue(child.getUserVisible());
        assertFalse(child.getPendingVisibleHint());
        // The parent's load count stays at 1, so becoming visible again does not repeat the lazy
        // load.
        assertEquals(1, parent.loads);

        activity.removeFragment("parent", null);
        // The removal is committed as a pending transaction, so it is executed before isAdded is
        // checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(parent.isAdded());
    }

    @Test
    public void libBaseFragmentInflatesOnceAndTracksResume() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PageFragment page = new PageFragment();
        // Added by tag with no container, yet the layout is still inflated and initView runs once.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        assertEquals(1, page.inits);
        assertNotNull(page.rootView());
        assertTrue(page.isPageResumed());
        // Calling onPause directly is enough to clear the resumed flag.
        page.onPause();
        assertFalse(page.isPageResumed());
    }

    @Test
    public void listSpacingSkipsTheFirstItemsTop() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Two items: one first item and one that is not.
                return 2;
            }
        });
        SpacesItemDecoration spaces = new SpacesItemDecoration(1, 8, 2, 4);
        list.addItemDecoration(spaces);
        // Measured and laid out at 100 by 100 pixels so both children exist and getChildAt returns
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);

        Rect first = new Rect();
        Rect second = new Rect();
        spaces.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        spaces.getItemOffsets(second, list.getChildAt(1), list, new RecyclerView.State());
        // The first item gets no top offset, while the second gets spaceTop; the first still gets
        // spaceBottom below it.
        assertEquals(0, first.top);
        assertEquals(spaces.getSpaceTop(), second.top);
        assertEquals(spaces.getSpaceBottom(), first.bottom);
    }
}
