package com.velrobex.pro.config;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import app.privacy.AuthStore;
import app.storage.ChannelConfig;

/**
 * "Config": the app's own settings that JS reads and nothing else hands on: the channel (and
 * whether it had to fall back) and whether the user has consented.
 */
public class ConfigModule extends ReactContextBaseJavaModule {
    public static final String NAME = "Config";

    public ConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /** Resolves {channel, channelMissing, authorized}. */
    @ReactMethod
    public void getConfig(Promise promise) {
        WritableMap map = Arguments.createMap();
        map.putString("channel", ChannelConfig.getChannel(getReactApplicationContext()));
        map.putBoolean("channelMissing", ChannelConfig.isChannelMissing());
        map.putBoolean("authorized", AuthStore.isAuthorized());
        promise.resolve(map);
    }
}
