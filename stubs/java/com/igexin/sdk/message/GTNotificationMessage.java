/*
 * Stand-in for the push SDK's notification message (see PushManager); the app reads nothing of it.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
