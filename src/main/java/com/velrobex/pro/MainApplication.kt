package com.velrobex.pro

import android.app.Application
import android.content.Context
import app.storage.ActivityTracker
import app.storage.MmkvStore

/** The app's Application: starts the app-wide parts and backs every app-context holder. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        MmkvStore.initialize(this)
        registerActivityLifecycleCallbacks(ActivityTracker.instance)
    }

    companion object {
        private var application: MainApplication? = null

        @JvmStatic
        fun getApplication(): MainApplication = application!!

        @JvmStatic
        fun getContext(): Context = application!!.applicationContext
    }
}
