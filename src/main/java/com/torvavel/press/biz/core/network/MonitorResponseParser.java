/*
 * Reads each HTTP response, parses the common envelope and routes by its code. Code 0 converts the
 * data to the type argument declared on the request's UI callback and passes it to onSuccess.
 * Login codes park the request in a static list and prompt the user on the top activity to log in;
 * other codes send a mapped message to onFailure on the main thread. Parked requests wait until
 * executeAll replays them.
 */
package com.torvavel.press.biz.core.network;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.daily.router.Router;
import com.core.network.Network;
import com.core.network.api.ApiRequest;
import com.core.network.callback.DataCallback;
import com.core.network.callback.UiCallback;
import com.core.network.handler.ResponseHandler;
import com.core.network.util.TypeUtils;
import com.torvavel.press.biz.core.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.selrovel.core.utils.ActivityTracker;
import com.selrovel.core.utils.AppContextHolder;
import com.selrovel.core.utils.JsonUtils;

import okhttp3.Response;

public class MonitorResponseParser implements ResponseHandler {
    /**
     * Shared by every instance and thread; CopyOnWriteArrayList lets executeAll remove entries
     * while iterating, since the loop walks a snapshot.
     */
    public static PendingRequests<ApiRequest> pendingRequests = new PendingRequests<>();

    /**
     * Returns the raw type so callers can reach executeAll without naming the element type.
     */
    public static PendingRequests getPendingRequests() {
        return pendingRequests;
    }

    /**
     * Only touched inside main-thread runnables; holds the latest login prompt so a still-showing
     * one can be dismissed before a new one appears.
     */
    private ConfirmDialog dialog;

    public static class PendingRequests<T> extends CopyOnWriteArrayList<T> {
        /**
         * Runs every parked request, each taken off the list first so none is replayed twice; a
         * request parked meanwhile stays for the next replay.
         */
        public void executeAll(){
            for (ApiRequest request : pendingRequests) {
                pendingRequests.remove(request);
                request.execute();
            }

        }
    }

    @Override
    public <T> void handleResponse(@NonNull Response response, @NonNull DataCallback<T> callback, @NonNull ApiRequest apiRequest) {
        // Only HTTP 200 reaches body parsing; any other status, e.g. 500, fails at once with that
        // status and a generic network message, without reading the body and on the calling
        // thread.
        if (200 == response.code()) {
            try {
                parseBody(response, callback, apiRequest);
            } catch (IOException e) {
                // An IOException while reading the body goes to the configured error handler,
                // which maps it to a code such as 400504.
                Network.getConfig().getErrorHandler().handleError(e, callback);
            }
        } else {
            callback.onFailure(response.code(), "网络异常，请稍后重试");
        }
    }


    private <T> void parseBody(@NonNull Response response, @NonNull DataCallback<T> callback, @NonNull ApiRequest apiRequest) throws IOException {
        // string() consumes the body; it cannot be read a second time.
        String jsonData = response.body().string();
        ReturnBean bean = null;
        // A malformed envelope is caught and printed so bean stays null and the 200104 path runs
        // instead of throwing.
        try {
            bean = JsonUtils.fromJson(jsonData, ReturnBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (bean == null) {
            // 解析失败
            notifyError(200104, null, callback);
        } else {
            // True means the code was not 0 and the failure or login prompt is already handled, so
            // onSuccess must not run as well.
            if (handleErrorCode(bean, response, callback, apiRequest)) return;
            Object data = bean.getData();
            T result = null;
            // The target type comes from the request's UI callback; with no UI callback or no
            // declared type argument, result stays null and onSuccess still receives null.
            UiCallback uiCallback = apiRequest.getCallback();
            if (uiCallback != null) {
                Type type = TypeUtils.resolveTypeArgument(uiCallback.getClass());
                if (type == null) {
                    if (Network.isDebuggable()) {
                        Log.e("API_LOG", uiCallback.getClass().getName() + "类型参数未声明");
                    }
                } else {
                    // Void leaves the result null. For String, string data is passed through and
                    // other data as its JSON text. Any other type is written back to JSON and
                    // parsed again into the declared type.
                    if (type == Void.class) {
                    } else if (type == String.class) {
                        // e.g. a string "ok" passes as is, while a nested object becomes its JSON
                        // text.
                        result = (T) (data == null || data instanceof String ? data : new Gson().toJson(data));
                    } else {
                        // Round-trips through JSON because data was parsed without knowing the
                        // target type; re-parsing with the declared type yields that concrete
                        // class.
                        String json = new Gson().toJson(data);
                        result = Network.getConfig().getResponseParser().parse(json, type);
                    }
                }
            }
            // Success is delivered on the calling thread, unlike notifyError, which posts to the
            // main thread.
            callback.onSuccess(result);
        }

    }

    /**
     * 0 为成功，返回 false；
     * 401、402、403、405、408 缓存请求并提示登录；
     * 其余错误码回调失败。
     */
    private boolean handleErrorCode(ReturnBean bean, Response response, DataCallback callback, ApiRequest apiRequest) {
        switch (bean.getCode()) {
            case 0:
                return false;
            case 401:
            case 402:
            case 403:
            case 405:
            case 408:
                // Parked before the prompt so it can be replayed after login; a request failing
                // this way again is added again, with no duplicate check.
                pendingRequests.add(apiRequest);
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                // With no top activity the request is still parked and true returned, but no
                // prompt appears and the callback hears nothing.
                if (activity != null) {
                    showLoginDialog(activity, bean.getMessage());
                }

                return true;

            default:
                notifyError(bean.getCode(), bean.getMessage(), callback);
        }
        return true;
    }

    private void showLoginDialog(Activity activity, String msg) {
        // Dialogs must be built and shown on the main thread, while this may run on a network
        // thread.
        AppContextHolder.postToMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new ConfirmDialog(activity).setMessage(msg).setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        // Confirming only opens the login route; replaying parked requests is left
                        // to whoever calls executeAll.
                        Router.with(AppContextHolder.getContext())
                                .navigate("/user_center/login", 51);
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * The message is resolved on the calling thread, then onFailure is posted to main; e.g. 200104
     * with a null msg yields the generic server-failure text.
     */
    public void notifyError(int errorCode, String msg, DataCallback callback) {
        String errMsg = ErrorMessages.getErrorMessage(errorCode, msg);
        AppContextHolder.postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errorCode, errMsg);
            }
        });
    }


}
