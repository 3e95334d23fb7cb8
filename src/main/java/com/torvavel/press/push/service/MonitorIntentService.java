/*
 * Receives callbacks from the push SDK's intent service and forwards two of them, pass-through
 * message payloads and newly assigned client ids, to one static listener set through setCallback.
 * The listener is static, so every instance of the service shares it. A callback that arrives
 * while no listener is set is dropped, not queued. All other callbacks are left empty.
 */
package com.torvavel.press.push.service;

import android.content.Context;

import com.torvavel.press.push.listener.PushMessageListener;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Monitor 个推 回调服务
 */
public class MonitorIntentService extends GTIntentService {

    /**
     * Shared by every service instance. Only one listener is held at a time.
     */
    private static PushMessageListener listener;

    /**
     * 设置监听
     *
     * @param callback
     */
    public static void setCallback(PushMessageListener callback) {
        // Replaces any earlier listener; passing null stops forwarding.
        listener = callback;
    }

    /**
     * 收到了个推 通过透传 形式发送的message
     *
     * @param context
     * @param gtTransmitMessage
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        try {
            // Read inside the try so that any exception here is also caught below.
            byte[] payloads = gtTransmitMessage.getPayload();
            if (listener == null) return;
            if (payloads == null) {
                // A missing payload is reported as fixed text, so the listener never gets a null
                // string.
                listener.onMessageReceived(context, "payload is null");
            } else {
                // The bytes are decoded with the platform's default charset.
                listener.onMessageReceived(context, new String(payloads));
            }
        } catch (Exception e) {
            // Any exception from decoding or from the listener is printed and swallowed, so the
            // callback still returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 当存放在本地通知栏的message 被点击时
     *
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    /**
     * 获取到了新的个推分配的clientId
     *
     * @param context
     * @param clientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // 在回调中得到了clientId,通知到外部去
        if (listener != null) {
            // The id is passed on as received; with no listener it is not kept for later.
            listener.onClientIdReceived(context, clientId);
        }
    }

    /**
     * 在线状态的回调
     *
     * @param context
     * @param online
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * 不需要关心的回调方法
     *
     * @param context
     * @param pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 不需要关心的回调
     *
     * @param context
     * @param gtCmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    /**
     * 不需要关心的回调
     *
     * @param context
     * @param gtNotificationMessage
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

}
