/*
 * Base fragment that inflates getLayoutId() once per instance and keeps that view for reuse and
 * for rootView(). It calls initView() on every onCreateView and tracks whether the fragment is
 * between onResume and onPause.
 */
package com.lib.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment(), IRootView {

    private var contentView: View? = null
    /**
     * Starts as true, so isPageResumed reports true even before the first onResume.
     */
    private var resumed: Boolean = true

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun rootView(): View? {
        return contentView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // contentView is never cleared, so a recreated view hierarchy reuses the same view and
        // initView runs on it again.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false)
        }
        try {
            // Exceptions from initView are printed and swallowed, so the view is still returned.
            initView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return contentView
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * 记录Fragment是否处于resumed状态
     */
    fun isPageResumed(): Boolean {
        return resumed
    }
}
