package com.velrobex.pro

import android.app.Application
import android.content.Context

/** The app's Application: starts the app-wide parts and backs every app-context holder. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        private var application: MainApplication? = null

        @JvmStatic
        fun getApplication(): MainApplication = application!!

        @JvmStatic
        fun getContext(): Context = application!!.applicationContext
    }
}
