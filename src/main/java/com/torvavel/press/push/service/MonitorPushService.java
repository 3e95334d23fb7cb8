/*
 * A service that offers no binding interface: onBind returns null, so a bind request gets no
 * interface back.
 */
package com.torvavel.press.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service that the push SDK runs in the app's process; the SDK does its work.
 */
public class MonitorPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
