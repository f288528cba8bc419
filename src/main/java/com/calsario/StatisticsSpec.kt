/*
 * Declares the module's bridge methods as abstract members over ReactContextBaseJavaModule, and
 * StatisticsModule implements them with @ReactMethod. Values reach JavaScript through a Promise
 * or, for the OAID result, through a Callback. The other methods return nothing to the caller.
 */
package com.calsario

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap

abstract class StatisticsSpec internal constructor(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  /**
   * The callback parameter is nullable, so null is accepted.
   */
  abstract fun setOaidSucceedCallback(callback: Callback?)

  abstract fun setVisitor(isVisitor: Boolean)

  abstract fun getOaid(promise: Promise)

  abstract fun getAndroidId(promise: Promise)

  abstract fun uuidString(promise: Promise)

  abstract fun getHeaderInfo(promise: Promise)

  abstract fun postLaunchingNotification()

  abstract fun getWlbUid(promise: Promise)

  abstract fun newPropEvent(eventMap: ReadableMap)

  abstract fun configureStatistics(config: ReadableMap)

  abstract fun startTransparentActivity()

  abstract fun createHeaderInfo()

  abstract fun setLogEnabled(logEnabled: Boolean)

  abstract fun event(eventName: String?)

  abstract fun setPassId(passId: String)
}
