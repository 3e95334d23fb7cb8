/*
 * Callback for push events: raw message payloads and assigned client ids.
 */
package com.torvavel.press.push.listener;

import android.content.Context;

public interface PushMessageListener {

    void onMessageReceived(Context context, String message);

    void onClientIdReceived(Context context, String clientId);

}
