/*
 * Registers itself as the push listener at construction, so the listener is already set by the
 * time JS can call init. An opened notification's extras string reaches JS as it was given,
 * without parsing.
 */
package com.messagepush;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.messagepush.utils.IPushListener;

import message.push.PushMessageManager;

/**
 * "MessagePush": starts push through PushMessageManager and emits each opened notification to JS
 * as the event {@link #EVENT_OPENED} with its extras.
 */
public class MessagePushModule extends ReactContextBaseJavaModule implements IPushListener {
    public static final String NAME = "MessagePush";
    public static final String EVENT_OPENED = "onNotifyMessageOpened";

    public MessagePushModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Done in the constructor rather than in init, so the listener is in place before push
        // starts.
        PushMessageManager.setListener(this);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void init(boolean debug) {
        // The cast holds because an Android app's application context is its Application object.
        // The debug flag is passed through unchanged.
        PushMessageManager.init((Application) getReactApplicationContext().getApplicationContext(), debug);
    }

    @Override
    public void onNotifyMessageOpened(Context context, String extras) {
        // JS listeners read the payload under the key "extras", as a plain string.
        WritableMap params = Arguments.createMap();
        params.putString("extras", extras);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_OPENED, params);
    }
}
