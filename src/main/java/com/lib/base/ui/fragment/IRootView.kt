package com.lib.base.ui.fragment

import android.view.View

/** A screen part that hands out its root view. */
interface IRootView {
    fun rootView(): View?
}
