/*
 * Exposes statistics functions to React Native JavaScript by implementing StatisticsSpec. Most
 * calls need a current Activity and do nothing without one, because the StatisticsHelper client
 * and init are reached through its Application. configureStatistics reads the flag set by
 * setLogEnabled, so logging must be set first to affect init. The four id getters cache their
 * values in fields and query only while a value is empty. createHeaderInfo loads header data on a
 * new thread, and getHeaderInfo does not wait for that thread.
 */
package com.calsario

import android.content.Intent
import android.text.TextUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.statistic2345.WlbInfoUtils
import com.statistic2345.util.WlbOAIDUtils
import com.calsario.data.WlbEvent
import bratalor.JsonHelper
import bratalor.StatisticsHelper

class StatisticsModule internal constructor(context: ReactApplicationContext) :
  StatisticsSpec(context) {

  /**
   * Read only by configureStatistics, and false until setLogEnabled runs.
   */
  private var mDebug = false
  private var androidId: String? = null
  private var uuid: String? = null
  private var oaid: String? = null
  private var uid: String? = null
  private val mContext = context

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  override fun newPropEvent(eventMap: ReadableMap) {
    // The map's toString output is parsed as JSON into WlbEvent, and a null parse result drops the
    // event.
    val event = JsonHelper.fromJson(eventMap.toString(), WlbEvent::class.java) ?: return
    if (currentActivity != null) {
      val client = StatisticsHelper.getClient(currentActivity!!.application)
      client!!.newPropEvent(event.actionID)
        .pageName(event.pageName)
        .position(event.position)
        .type(event.type)
        .adsource(event.adSource)
        .clickRelativeCoordinate(event.left, event.top)
        .presentLink(event.presentLink)
        .lastLink(event.lastLink)
        .picId(event.picId)
        .status(event.status)
        .requestType(event.requestType)
        .htmlVersion(event.htmlVersion)
        .taskid(event.taskId)
        .column1(event.column1)
        .column2(event.column2)
        .column3(event.column3)
        .column4(event.column4)
        .column5(event.column5)
        .addExtendProps(event.extend)
        .let {
          // sendNow picks the builder's immediate send instead of the regular send.
          if (event.sendNow) it.sendNow() else it.send()
        }
    }
  }

  @ReactMethod
  override fun configureStatistics(config: ReadableMap) {
    // is_visitor arrives as a string, and only exactly "1" turns visitor mode on, so any other
    // value, such as "true", counts as not a visitor.
    val isVisitor = config.getString("is_visitor")
    val channel = config.getString("channel")
    val versionCode = config.getInt("versionCode")
    val versionName = config.getString("versionName")
    if (currentActivity != null) {
      StatisticsHelper.init(currentActivity!!.application, channel, versionCode, versionName, isVisitor == "1", mDebug)
    }
  }

  @ReactMethod
  override fun createHeaderInfo() {
    // Each call starts a new loading thread, and nothing signals when it finishes.
    Thread {
      StatisticsHelper.loadCommonMsg(
        reactApplicationContext
      )
    }.start()
  }

  @ReactMethod
  override fun getHeaderInfo(promise: Promise) {
    promise.resolve(StatisticsHelper.getCommonMsgString())
  }

  @ReactMethod
  override fun event(eventName: String?) {
    if (currentActivity != null) {
      StatisticsHelper.getClient(currentActivity!!.application)?.onEvent(eventName)
    }
  }


  @ReactMethod
  override fun startTransparentActivity() {
    if (currentActivity != null) {
      // Starts TransparentActivity, which finishes in its own onCreate.
      val intent = Intent(currentActivity, TransparentActivity::class.java)
      currentActivity!!.startActivity(intent)
    }
  }

  @ReactMethod
  override fun uuidString(promise: Promise) {
    // Both null and empty trigger a lookup, so an empty result is queried again on the next call
    // instead of being kept.
    if (TextUtils.isEmpty(uuid)) {
      uuid = WlbInfoUtils.getWlbUUid(mContext, "")
    }
    promise.resolve(uuid)
  }

  @ReactMethod
  override fun getAndroidId(promise: Promise) {
    if (TextUtils.isEmpty(androidId)) {
      androidId = WlbInfoUtils.getAndroidID(mContext, "")
    }
    promise.resolve(androidId)
  }

  @ReactMethod
  override fun getOaid(promise: Promise) {
    if (TextUtils.isEmpty(oaid)) {
      oaid = WlbOAIDUtils.getOaid()
    }
    promise.resolve(oaid)
  }

  @ReactMethod
  override fun getWlbUid(promise: Promise) {
    // This cache is separate from OaidBroadcastReceiver.uid, and each keeps its own copy.
    if (TextUtils.isEmpty(uid)) {
      uid = WlbInfoUtils.getWlbUid(mContext, "")
    }
    promise.resolve(uid)
  }

  @ReactMethod
  override fun setOaidSucceedCallback(callback: Callback?) {
    if (currentActivity != null) {
      // Without a current Activity the callback is never registered and so never invoked.
      StatisticsHelper.registerOaidReceiver(currentActivity!!, callback)
    }
  }

  @ReactMethod
  override fun setPassId(passId: String) {
    if (currentActivity != null) {
      StatisticsHelper.getClient(currentActivity!!.application)?.setPassId(passId)
    }
  }

  @ReactMethod
  override fun setVisitor(isVisitor: Boolean) {
    if (currentActivity != null) {
      StatisticsHelper.getClient(currentActivity!!.application)?.setTourist(isVisitor)
    }
  }

  @ReactMethod
  override fun postLaunchingNotification() {
  }

  @ReactMethod
  override fun setLogEnabled(logEnabled: Boolean) {
    // Affects only a later configureStatistics call, so an earlier init keeps its setting.
    mDebug = logEnabled
  }

  companion object {
    /**
     * Returned by getName and used as the log tag in OaidBroadcastReceiver.
     */
    const val NAME = "Statistics"
  }
}
