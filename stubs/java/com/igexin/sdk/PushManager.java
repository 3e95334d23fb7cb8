/*
 * Stand-in for the push SDK, which can't be had here: the members the app calls. The client id
 * that the push server would assign is made here once per install and kept; it reaches the app
 * through the registered intent service's onReceiveClientId. Messages are the push server's part:
 * the run and the tests play it by handing a GTTransmitMessage to that service.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the application context is kept here; the service class is ignored and nothing is
     * started, unlike the SDK's initialize, which starts its push service with that class.
     */
    public void initialize(Context context, Class<?> userServiceClass) {
        this.context = context.getApplicationContext();
    }

    /**
     * Hands the client id to a new instance of the service once the SDK is initialised.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        if (this.context == null) {
            Log.e("PushManager", "registerPushIntentService before initialize");
            return;
        }
        try {
            serviceClass.newInstance().onReceiveClientId(this.context, clientId());
        } catch (InstantiationException | IllegalAccessException e) {
            Log.e("PushManager", "can't create " + serviceClass, e);
        }
    }

    private String clientId() {
        SharedPreferences prefs = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }
}
