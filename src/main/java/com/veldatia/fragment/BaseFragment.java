/*
 * A Fragment base that runs onLazyLoad once per created view. This happens either in
 * onActivityCreated, when the fragment is marked visible and has a root view, or later when
 * setUserVisibleHint(true) arrives. onDestroyView resets the state, so a recreated view is loaded
 * again. A visibility change is passed on to added child BaseFragments through pendingVisibleHint:
 * hiding the parent hides its visible children and marks them pending, and showing it again
 * restores only the pending ones.
 */
package com.veldatia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.veldatia.R;
import com.veldatia.utils.HasComponent;

import java.util.List;

import util.ActivityChecks;
import util.Checks;

public class BaseFragment extends Fragment {
    public View rootView;
    public Bundle savedInstanceState;
    /**
     * True until onLazyLoad has run for the current view; reset in onDestroyView.
     */
    public boolean needsLazyLoad = true;
    /**
     * Defaults to true, so a fragment that never receives visibility hints still lazy-loads in
     * onActivityCreated.
     */
    public boolean userVisible = true;
    /**
     * Marks a child that its parent hid, so that the parent re-shows only that child later.
     */
    public boolean pendingVisibleHint;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (userVisible && rootView != null) {
            lazyLoad(LayoutInflater.from(getActivity()), rootView,
                    this.savedInstanceState, needsLazyLoad);
        }
        onFragmentActivityCreated(savedInstanceState);
    }

    public void onLazyLoad(LayoutInflater inflater, View rootView,
                           Bundle savedInstanceState) {
    }

    public void onFragmentActivityCreated(@Nullable Bundle savedInstanceState) {

    }

    public void lazyLoad(LayoutInflater inflater, View rootView,
                         Bundle savedInstanceState, boolean needsLazyLoad) {
        // The parameter, not the field, decides whether to load. The field is cleared only after
        // onLazyLoad returns, so if the callback throws, a later call retries.
        if (needsLazyLoad) {
            onLazyLoad(inflater, rootView, savedInstanceState);
            this.needsLazyLoad = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_viewpager_inner, container, false);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public boolean isActivityValid() {
        return ActivityChecks.isActivityValid(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resetViewState();
    }

    private void resetViewState() {
        needsLazyLoad = true;
        rootView = null;
        savedInstanceState = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored so that onActivityCreated and setUserVisibleHint, which run later, can trigger
        // lazyLoad with this view and bundle.
        rootView = view;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A hint that arrives before the view or the attach only records userVisible;
        // onActivityCreated then performs the load.
        if (isVisibleToUser && rootView != null && isAdded()) {
            lazyLoad(LayoutInflater.from(getActivity()), rootView,
                    savedInstanceState, needsLazyLoad);
        }

        //处理fragment嵌套问题
        if (getActivity() != null) {
            FragmentManager manager = getChildFragmentManager();
            List<Fragment> list = manager.getFragments();
            if (list != null && list.size() > 0) {
                // Trace: on hide, a visible child A gets pending=true and is hidden, while an
                // already hidden child B is untouched. On show, A's pending flag is cleared and A
                // is shown, lazy-loading if needed, while B stays hidden. Each child call repeats
                // this for its own children.
                if (isVisibleToUser) {
                    for (Fragment f : list) {
                        if (f instanceof BaseFragment) {
                            if (!f.isAdded()) {
                                continue;
                            }

                            BaseFragment baseFragment = (BaseFragment) f;
                            boolean pendingHint = baseFragment.getPendingVisibleHint();
                            if (pendingHint) {
                                // Cleared before re-showing so that a later parent show does not
                                // act on this child again.
                                baseFragment.setPendingVisibleHint(false);
                                baseFragment.setUserVisibleHint(true);
                            }
                        }

                    }

                } else {
                    for (Fragment f : list) {
                        if (f instanceof BaseFragment) {
                            if (!f.isAdded()) {
                                continue;
                            }

                            BaseFragment baseFragment = (BaseFragment) f;
                            if (baseFragment.getUserVisible()) {
                                baseFragment.setPendingVisibleHint(true);
                                baseFragment.setUserVisibleHint(false);
                            }
                        }

                    }
                }
            }

        }
    }

    public void setPendingVisibleHint(boolean state) {

        pendingVisibleHint = state;
    }

    public boolean getPendingVisibleHint() {
        return pendingVisibleHint;
    }

    public boolean getUserVisible() {
        return userVisible;
    }

    /**
     * Inflates without attaching, then adds the view to the parent only when Checks.isGroupValid
     * accepts it; the view is returned in either case.
     */
    public View inflateView(LayoutInflater inflater, int resId, ViewGroup parent) {
        View view = inflater.inflate(resId, parent, false);
        if (Checks.isGroupValid(parent)) {
            parent.addView(view);
        }
        return view;
    }

    /**
     * Returns null when Checks.isNullClass accepts the type. Otherwise the hosting activity must
     * implement HasComponent, or the cast throws ClassCastException, and the component it returns
     * is cast to the requested type.
     */
    public <C> C getComponent(Class<C> componentType) {
        if (Checks.isNullClass(componentType)) {
            return null;
        } else {
            return componentType.cast(((HasComponent) getActivity())
                    .getComponent());
        }
    }
}
