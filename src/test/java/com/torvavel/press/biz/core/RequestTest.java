package com.torvavel.press.biz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.UiCallback;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.utils.PasswordHasher;

import org.junit.Test;

import okhttp3.mockwebserver.RecordedRequest;

public class RequestTest extends AppTestCase {

    public static class Item {
        public String name;
        public int count;
    }

    private final Object[] result = new Object[3];

    private void get(Object... params) {
        new BaseApi<Item>(new UiCallback<Item>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onData(Item item) {
                result[0] = item;
                result[2] = Thread.currentThread();
            }

            @Override
            public void onError(String message, int code) {
                result[0] = message;
                result[1] = code;
            }
        }, ApiType.GET) {
            @Override
            public void setParams(Object... params) {
                setExtra("q", params[0]);
            }

            @Override
            public String getUrl() {
                return "/app/items";
            }
        }.executeWithParams(params);
    }

    @Test
    public void signedRequestDeliversTypedDataOnMainThread() throws Exception {
        server.enqueue(ok("{\"name\":\"a\",\"count\":2}"));
        get("x y");
        waitFor(() -> result[0] != null);

        RecordedRequest request = request();
        assertEquals("/app/items?q=x+y", request.getPath());
        String timestamp = request.getHeader("x-timestamp");
        assertEquals(PasswordHasher.hash(timestamp + "&YOUR_SIGN_SEED"), request.getHeader("sign-token"));
        assertNull(request.getHeader("zjyq-token"));
        assertEquals(2, ((Item) result[0]).count);
        assertSame(Looper.getMainLooper().getThread(), result[2]);
    }

    @Test
    public void savedTokenIsSent() throws Exception {
        UserSession.getInstance().setToken("t0k");
        server.enqueue(ok("{}"));
        get("x");
        waitFor(() -> result[0] != null);
        assertEquals("t0k", request().getHeader("zjyq-token"));
    }

    @Test
    public void otherCodeDeliversItsMessageOrTheCodeText() throws Exception {
        server.enqueue(envelope(10300, "名称重复", "null"));
        get("x");
        waitFor(() -> result[1] != null);
        assertEquals("名称重复", result[0]);
        assertEquals(10300, result[1]);

        result[1] = null;
        server.enqueue(envelope(501, "", "null"));
        get("x");
        waitFor(() -> result[1] != null);
        assertEquals("验证码不匹配", result[0]);
    }

    @Test
    public void failedConnectionDeliversItsCode() throws Exception {
        server.shutdown();
        get("x");
        waitFor(() -> result[1] != null);
        assertEquals(400502, result[1]);
    }
}
