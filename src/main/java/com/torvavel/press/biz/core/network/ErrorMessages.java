/*
 * Maps an error code to a Chinese user-facing message, but only when no message was given; a
 * non-empty message is returned unchanged.
 */
package com.torvavel.press.biz.core.network;

import android.text.TextUtils;

public final class ErrorMessages {

    public static String getErrorMessage(int errorCode, String message) {

        String errMsg;
        // isEmpty treats null and "" alike; e.g. code 400504 with a null message yields the
        // timeout text.
        if (TextUtils.isEmpty(message)) {
            switch (errorCode) {
                case 400502:
                    errMsg = "网络连接失败";
                    break;
                case 400504:
                    errMsg = "网络连接超时";
                    break;
                case 501://验证码错误
                    errMsg = "验证码不匹配";
                    break;
                case 10100:
                    errMsg = "请求失败";
                    break;
                case 10300:
                    errMsg = "处理失败";
                    break;
                case 403:
                    errMsg = "登录验证失败";
                    break;
                // Any unlisted code, such as 200104 from the parse-failure path, gets the generic
                // server-failure text.
                default:
                    errMsg = "服务器处理失败";
                    break;
            }
        } else {
            errMsg = message;
        }
        return errMsg;
    }
}
