/*
 * Turns a matching broadcast into a React Native callback. onReceive checks the intent action
 * against WlbOAIDUtils.getOaidNotifyAction, reads the OAID extra, and fills uid if it is empty. It
 * then passes both values in a map to the callback given at construction.
 */
package com.calsario

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableMap
import com.statistic2345.WlbInfoUtils
import com.statistic2345.util.WlbOAIDUtils

class OaidBroadcastReceiver(@JvmField val callback: Callback?) : BroadcastReceiver() {

  companion object {
    /**
     * One field shared by every receiver instance, fetched only while empty, so later broadcasts
     * reuse the first non-empty value.
     */
    @JvmField
    var uid: String? = null
  }

  override fun onReceive(context: Context, intent: Intent) {
    // 获取oaid
    if (TextUtils.equals(
        intent.action,
        WlbOAIDUtils.getOaidNotifyAction(context)
      )
    ) {
      val oaid = intent.getStringExtra("EXTRA_KEY_OAID")
      if (TextUtils.isEmpty(uid)) {
        uid = WlbInfoUtils.getWlbUid(context, "")
      }
      Log.d(StatisticsModule.NAME, "OAID:$oaid")
      Log.d(StatisticsModule.NAME, "uid:$uid")
      val result: WritableMap = Arguments.createMap()
      result.putString("oaid", oaid)
      result.putString("uid", uid)
      // With a null callback the values are only logged.
      callback?.invoke(result)
    }
  }
}
