package com.jaltetor.commonlib.utils;

import android.content.Context;

import common.AppContextProvider;

public final class CommonUtil {

    private CommonUtil() {
    }

    /** The application context, as the app provides it. */
    public static Context getContext() {
        return AppContextProvider.getContext();
    }
}
