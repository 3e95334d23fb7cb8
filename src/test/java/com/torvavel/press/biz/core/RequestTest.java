/*
 * Sends GET requests through BaseApi to the mock server and checks what comes back. The checks
 * cover the signing and token headers, how error codes and failed connections are reported, the
 * order of callbacks when a request is cancelled, and how RequestTracker behaves when handles are
 * added from several threads at once. get() puts its first argument in the "q" query parameter of
 * /app/items, and its callback writes into result. The tests then wait on the slots of result.
 */
package com.torvavel.press.biz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.core.network.BaseApi;
import com.core.network.RequestTracker;
import com.core.network.api.ApiCallHandle;
import com.core.network.api.ApiType;
import com.core.network.callback.LoadCallback;
import com.core.network.callback.UiCallback;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.biz.core.utils.PasswordHasher;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class RequestTest extends AppTestCase {

    public static class Item {
        public String name;
        public int count;
    }

    /**
     * Slot 0 holds the data or the error message, slot 1 the error code, and slot 2 the thread
     * that delivered the data.
     */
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
                // get() must be given at least one argument, because params[0] is read here.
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
        // The space in "x y" is encoded as '+' in the query.
        assertEquals("/app/items?q=x+y", request.getPath());
        String timestamp = request.getHeader("x-timestamp");
        // The test recomputes the signature from the timestamp the request carried: hash(timestamp
        // + "&YOUR_SIGN_SEED").
        assertEquals(PasswordHasher.hash(timestamp + "&YOUR_SIGN_SEED"), request.getHeader("sign-token"));
        // No token header is sent while logged out, which startBackend guarantees.
        assertNull(request.getHeader("zjyq-token"));
        assertEquals(2, ((Item) result[0]).count);
        // The data callback runs on the main looper's thread, not on the network thread.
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

        // Slot 1 is cleared so that the wait below sees the second reply and not the first.
        result[1] = null;
        server.enqueue(envelope(501, "", "null"));
        get("x");
        waitFor(() -> result[1] != null);
        // With an empty message, the error text is one the app supplies for code 501.
        assertEquals("验证码不匹配", result[0]);
    }

    @Test
    public void failedConnectionDeliversItsCode() throws Exception {
        // A connection dropped after the request, as on a reset.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        get("x");
        waitFor(() -> result[1] != null);
        assertEquals(-1, result[1]);

        result[1] = null;
        // With the server shut down, the connection fails outright and is reported with code
        // 400502 instead of -1.
        server.shutdown();
        get("x");
        waitFor(() -> result[1] != null);
        assertEquals(400502, result[1]);
    }

    @Test
    public void cancelledRequestStartsOnceAndEndsWithItsCancel() throws Exception {
        List<String> events = new ArrayList<>();
        Object owner = new Object();
        // The server never answers, so the call is still in flight when it is cancelled.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        new BaseApi<Item>(new LoadCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onData(Object item) {
                events.add("data");
            }

            @Override
            public void onError(String message, int code) {
                events.add("error");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        }, ApiType.GET) {
            @Override
            public void setParams(Object... params) {
            }

            @Override
            public String getUrl() {
                return "/app/items";
            }
        }.setTag(owner).executeWithParams();
        // Waiting for the request to arrive makes sure the cancel happens while the call is
        // running.
        request();
        RequestTracker.getInstance().cancelAll(owner);
        waitFor(() -> events.contains("cancel"));
        // The expected order is exactly start, complete, cancel, with no data and no error
        // callback, and start only once.
        assertEquals("[start, complete, cancel]", events.toString());
    }

    @Test
    public void requestsTrackedFromSeveralThreadsCanAllBeCancelled() throws Exception {
        // Four threads, released together by the latch, each track a new handle under each of the
        // 5000 tags, which makes 20000 handles. The calls are never executed. Cancelling each tag
        // must then reach every handle added under it from any thread.
        OkHttpClient client = new OkHttpClient();
        Object[] tags = new Object[5000];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = new Object();
        }
        List<ApiCallHandle> handles = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch go = new CountDownLatch(1);
        List<Thread> threads = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            Thread thread = new Thread(() -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    return;
                }
                for (Object tag : tags) {
                    ApiCallHandle handle = new ApiCallHandle(client.newCall(new Request.Builder().url(server.url("/")).build()));
                    handles.add(handle);
                    RequestTracker.getInstance().track(tag, handle);
                }
            });
            thread.start();
            threads.add(thread);
        }
        go.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        for (Object tag : tags) {
            RequestTracker.getInstance().cancelAll(tag);
        }
        for (ApiCallHandle handle : handles) {
            assertTrue(handle.isCanceled());
        }
    }
}
