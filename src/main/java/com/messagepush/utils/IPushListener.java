package com.messagepush.utils;

import android.content.Context;

/**
 * What PushMessageManager hands on to the app: an opened notification's extras (JSON text).
 */
public interface IPushListener {
    void onNotifyMessageOpened(Context context, String extras);
}
