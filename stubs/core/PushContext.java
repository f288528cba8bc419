// Stand-in for the push SDK's core.PushContext (outside SDK, not served): the SDK's holder of the app
// context, joined to the app's own holder (MainApplication).
package core;

import android.content.Context;

import com.velrobex.pro.MainApplication;

public class PushContext {
    private static final PushContext INSTANCE = new PushContext();

    public static PushContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return MainApplication.getContext();
    }
}
