/*
 * onCreate stores the instance for the static getters, starts MmkvStore and begins tracking
 * activities. The React host is built only later, by startReactHost. That method is synchronized,
 * so only its first call builds a ReactInstanceManager over reactPackages and registers callbacks
 * that keep the context's current activity in step with the tracked activities. Later calls reuse
 * that manager.
 */
package com.velrobex.pro

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.storage.ActivityTracker
import app.storage.MmkvStore
import app.zenvolio.ConfigReactPackage
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.veldatia.UserCenterReactPackage
import react.bridge.MessagePushReactPackage
import react.bridge.UpgradeReactPackage
import sharesdk.ShareSdkReactPackage
import statistics.StatisticsReactPackage

/** The app's Application: starts the app-wide parts and backs every app-context holder. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first so that getApplication and getContext work for everything started below.
        // Before this runs, both getters throw because of the !!.
        application = this
        MmkvStore.initialize(this)
        // Registered before any activity exists, so the tracker's activities list is complete when
        // startReactHost reads from it.
        registerActivityLifecycleCallbacks(ActivityTracker.instance)
    }

    /** The React packages whose modules the host builds. */
    val reactPackages: List<ReactPackage> by lazy {
        listOf(
            ConfigReactPackage(), StatisticsReactPackage(), MessagePushReactPackage(),
            ShareSdkReactPackage(), UserCenterReactPackage(), UpgradeReactPackage()
        )
    }

    /** The React host stand-in, once startReactHost has run. */
    var reactInstanceManager: ReactInstanceManager? = null
        private set

    /**
     * Starts the React host once (the launcher calls this after consent) and builds every module of
     * reactPackages; the host's current activity follows the app's top activity.
     */
    @Synchronized
    fun startReactHost(): ReactApplicationContext {
        // Later calls still call createReactContext on the existing manager, but the lifecycle
        // callbacks below are registered only on the first call.
        reactInstanceManager?.let { return it.createReactContext() }
        val manager = ReactInstanceManager(this, reactPackages)
        reactInstanceManager = manager
        val reactContext = manager.createReactContext()
        // Picks up the newest activity resumed before these callbacks existed, or null if none is
        // tracked.
        reactContext.onHostResume(ActivityTracker.instance.activities.lastOrNull())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = reactContext.onHostResume(activity)
            override fun onActivityDestroyed(activity: Activity) {
                // The host moves only when the destroyed activity is the current one. It then goes
                // to the newest other tracked activity, or to null when none is left. For example,
                // closing a top screen over another makes the one below current.
                if (reactContext.currentActivity === activity) {
                    reactContext.onHostResume(ActivityTracker.instance.activities.lastOrNull { it !== activity })
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        return reactContext
    }

    companion object {
        private var application: MainApplication? = null

        /**
         * Throws NullPointerException if called before onCreate has set application.
         */
        @JvmStatic
        fun getApplication(): MainApplication = application!!

        @JvmStatic
        fun getContext(): Context = application!!.applicationContext
    }
}
