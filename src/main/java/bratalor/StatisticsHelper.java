/*
 * Configures and starts the WlbStatistic analytics client, then forwards app events to it, queuing
 * events sent before a client exists and replaying them once init has run. All state is static and
 * shared: a cached client, a cached common-message JSON object, one OAID broadcast receiver and a
 * thread-safe list of pending events. init applies every WlbConfigure option before calling
 * WlbStatistic.init, then sets visitor and version data on the client and flushes the queue.
 * postEvent goes through sendEvent, which queues an event only when no client is returned.
 */
package bratalor;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.statistic2345.IWlbClient;
import com.statistic2345.WlbConfigure;
import com.statistic2345.WlbPropEvent;
import com.statistic2345.WlbStatistic;
import com.statistic2345.internal.bean.BeanPrivacy;
import com.statistic2345.util.WlbOAIDUtils;
import com.calsario.OaidBroadcastReceiver;
import com.calsario.data.WlbEventBuilder;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class StatisticsHelper {
  public static IWlbClient wlbClient;
  public static OaidBroadcastReceiver oaidReceiver;
  public static JSONObject commonMsg;
  public static CopyOnWriteArrayList<WlbEventBuilder> pendingEvents;

  public static void init(Application application, String mainChannel, int versionCode, String
      versionName, boolean isVisitor, boolean showLog) {
    WlbConfigure.setDebugEnable(showLog);
    //1.1 设置隐私政策结果是否同意
    WlbConfigure.submitPolicyGrantResult(true);
    //1.2 设置APP主渠道
    WlbConfigure.setMainChannel(mainChannel);
    // Every WlbConfigure call in this method runs before WlbStatistic.init below, and getClient
    // and flushPendingEvents run only after it.
    WlbConfigure.setAppActiveEnable(true);
    WlbConfigure.setProcessMonitorEnable(true);
    WlbConfigure.setThirdAppsTrafficDataEnable(false);
    WlbConfigure.setCheckVirtualApkEnable(false);
    WlbConfigure.setCheatInstallApkDataEnable(false);
    WlbConfigure.setAppArriveIntervalHours(2);
    WlbConfigure.setPrivacyConfig(
        BeanPrivacy.newBuilder()
            .setUserFromUpdateShow(true)
            .setForceShow(false)
            .build()
    );
    WlbConfigure.setCheckPermissionBeforeCreateUid(false);
    //1.3 调用初始化方法
    WlbStatistic.init(application);

    // The first non-null client is cached in wlbClient, so the three setters below all act on that
    // same object; a null result skips them.
    if (getClient(application) != null) {
      getClient(application).setTourist(isVisitor);
      getClient(application).setVersionCode(versionCode);
      getClient(application).setVersionName(versionName);
    }
    // Sends whatever postEvent queued before a client was available.
    flushPendingEvents(application);
  }

  public static void registerOaidReceiver(Context context, Callback callback) {
    IntentFilter filter = new IntentFilter();
    filter.addAction(WlbOAIDUtils.getOaidNotifyAction(context));
    // The receiver is built once, with the first callback passed in; later calls reuse it and
    // their callback is not used, though registerReceiver still runs on every call.
    if (oaidReceiver == null) {
      oaidReceiver = new OaidBroadcastReceiver(callback);
    }
    context.registerReceiver(oaidReceiver, filter);
  }

  public static void postEvent(Application application, WlbEventBuilder eventBuilder) {
    sendEvent(application, eventBuilder, false, false);
  }

  public static JSONObject loadCommonMsg(Context context) {
    // With a null context this returns the cached value, which may still be null.
    if (context == null) {
      return commonMsg;
    }
    if (commonMsg == null) {
      // Any exception leaves commonMsg null, so a later call tries the fetch again.
      try {
        commonMsg = WlbStatistic.getAppClient(context).getCommonMsg();
      } catch (Exception ex) {
      }
    }
    return commonMsg;
  }

  @NonNull
  public static String getCommonMsgString() {
    // Reads only the cache, so this gives the empty string until loadCommonMsg has stored a value.
    if (commonMsg == null) {
      return "";
    }
    return commonMsg.toString();
  }

  public static void flushPendingEvents(Application application) {
    if (pendingEvents == null || pendingEvents.isEmpty()) {
      return;
    }
    IWlbClient client = getClient(application);
    if (client == null) {
      return;
    }

    // CopyOnWriteArrayList iterates over a snapshot, and ifHaveInit=true means a flushed event is
    // never queued again during this loop.
    for (WlbEventBuilder eventBuilder : pendingEvents) {
      sendEvent(application, eventBuilder, true, true);
    }
    pendingEvents.clear();
  }

  public static IWlbClient getClient(Application application) {
    // Only a non-null client is cached; a null result is fetched again on the next call.
    if (wlbClient == null) {
      wlbClient = WlbStatistic.getAppClient(application);
    }
    return wlbClient;
  }

  public static void sendEvent(Application application, WlbEventBuilder eventBuilder, boolean
      sendNow, boolean ifHaveInit) {
    // Unlike getClient, this asks WlbStatistic for the client on every call instead of reading
    // wlbClient.
    IWlbClient client = WlbStatistic.getAppClient(application);
    if (client == null) {
      // With ifHaveInit false (the postEvent path) the event is queued for the next flush; with
      // true (the flush path) it is dropped.
      if (!ifHaveInit) {
        if (pendingEvents == null) {
          pendingEvents = new CopyOnWriteArrayList<>();
        }
        pendingEvents.add(eventBuilder);
      }
      return;
    }

    // Each field of the builder is copied onto a new WlbPropEvent named by getPropEvent.
    WlbPropEvent propEvent = client.newPropEvent(eventBuilder.getPropEvent()).type(eventBuilder
        .getType())
        .pageName(eventBuilder.getPageName()).position(eventBuilder.getPosition())
        .material(eventBuilder.getMaterial())
        .requestType(eventBuilder.getRequestType())
        .adsource(eventBuilder.getAdSource())
        .lastLink(eventBuilder.getLastLink())
        .presentLink(eventBuilder.getPresentLink())
        .taskid(eventBuilder.getTaskId())
        .column1(eventBuilder.getColumn1())
        .column2(eventBuilder.getColumn2())
        .column3(eventBuilder.getColumn3())
        .column4(eventBuilder.getColumn4())
        .column5(eventBuilder.getColumn5())
        .addExtendProps(eventBuilder.getExtendProps());

    // Only flushPendingEvents passes sendNow=true; postEvent always takes the send() branch.
    if (sendNow) {
      propEvent.sendNow();
    } else {
      propEvent.send();
    }
  }

  public static OaidBroadcastReceiver getOaidReceiver() {
    return oaidReceiver;
  }
}
