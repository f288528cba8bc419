package permission.util;

import android.content.Context;

public class PermissionDenialHandler {

    public static void onDenied(Context context) {
    }
}
