/*
 * Stand-in for the push SDK's command result (see PushManager); the app reads nothing of it.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
