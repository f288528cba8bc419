package app.privacy;

import android.content.Context;

import com.velrobex.pro.MainApplication;
import com.tencent.mmkv.MMKV;

import app.storage.MmkvStore;
import app.storage.PrefManager;

public class AuthStore {

    // Authorized if either the preference store or the MMKV "isAuth" entry says so
    public static boolean isAuthorized() {
        // MMKV is initialized before the "velrobex" store is opened. A missing or non-"true" isAuth
        // string counts as false.
        Context context = MainApplication.Companion.getContext();
        MmkvStore.initialize(context);
        MMKV kv = MMKV.mmkvWithID("velrobex");
        String authValue = kv.decodeString("isAuth");
        return PrefManager.getInstance().getBoolean("isAuth", Boolean.FALSE)
                || Boolean.parseBoolean(authValue);
    }

    /**
     * Writes through PrefManager into the "velrobex" store, whose isAuth entry isAuthorized reads as a
     * string; the default store's isAuth is not written here.
     */
    public static void saveAuthorized(boolean authorized) {
        PrefManager.getInstance().saveBoolean("velrobex", "isAuth", authorized);
        PrefManager.getInstance().saveBoolean("velrobex", "authNative", authorized);
    }
}
