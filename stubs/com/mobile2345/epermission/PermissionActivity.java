// Stand-in for the permission SDK's transparent activity (com.mobile2345.epermission), written from
// its callers: it hosts a RequestListener and hands it the system's answer.
package com.mobile2345.epermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mobile2345.epermission.callback.RequestListener;

import java.util.HashMap;

public class PermissionActivity extends Activity {

    public static final String EXTRA_ID = "request_id";
    // listeners waiting for their activity, by the id the intent carries
    public static final HashMap<Integer, RequestListener> listeners = new HashMap<>();
    public static int nextId;

    public RequestListener listener;
    public int id;

    /**
     * Starts the activity hosting listener.
     */
    public static void OooO0o0(Context context, RequestListener listener) {
        if (context == null || listener == null) {
            return;
        }
        int id;
        synchronized (listeners) {
            id = ++nextId;
            listeners.put(id, listener);
        }
        Intent intent = new Intent(context, PermissionActivity.class).putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        synchronized (listeners) {
            listener = listeners.get(id);
        }
        if (listener == null) {
            finish();
        } else if (savedInstanceState == null) {
            listener.requestPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        deliver(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(null, null);
    }

    public void deliver(String[] permissions, int[] grantResults) {
        synchronized (listeners) {
            listeners.remove(id);
        }
        finish();
        if (listener != null) {
            listener.dispatchResult(permissions, grantResults);
        }
    }
}
