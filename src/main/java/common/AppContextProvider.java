package common;

import android.content.Context;

import com.velrobex.pro.MainApplication;

/**
 * The application context, as MainApplication holds it.
 */
public final class AppContextProvider {

    private AppContextProvider() {
    }

    public static Context getContext() {
        return MainApplication.getContext();
    }
}
