/*
 * Base for tests that run the app's own Application against a MockWebServer that is new for each
 * test. startBackend points the "host" and "scheme" prefs at the server and logs out. Subclasses
 * then start screens with launch, start or follow, script replies with route or server.enqueue,
 * and read what was sent with request. stopBackend destroys every activity built through start,
 * cancels and drains calls still in flight, stops the server, and then clears the process-wide
 * statics so the next test's Application begins empty. The waiting helpers run the paused main
 * looper themselves, because replies reach the app by being posted to it.
 */
package com.torvavel.press;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.core.network.Network;
import com.selrovel.core.prefs.SharedPrefs;
import com.selrovel.core.utils.click.ClickUtils;
import com.torvavel.press.biz.core.UserSession;
import com.torvavel.press.biz.core.network.MonitorResponseParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app as the manifest starts it, with its backend on a MockWebServer that the prefs "host" and
 * "scheme" point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected MockWebServer server;
    /**
     * Every controller built through start, so that stopBackend can tear down the ones still
     * alive.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Maps a path prefix to its queue of unused responses. route fills it, and the dispatcher
     * installed by route reads it.
     */
    private final Map<String, Deque<MockResponse>> routes = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        server = new MockWebServer();
        server.start();
        // commit writes synchronously, so host and scheme are in place before the test makes its
        // first request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("host", server.getHostName() + ":" + server.getPort())
                .putString("scheme", "http")
                .commit();
        // Every test starts logged out, whatever session the previous test left behind.
        UserSession.getInstance().logout();
    }

    @After
    public void stopBackend() throws Exception {
        for (ActivityController<?> controller : controllers) {
            // Activities that a test already destroyed are skipped. Only live ones go through
            // pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Calls still in flight end before the process state goes, so none reaches the next test.
        Dispatcher calls = Network.getClient() == null ? null : Network.getClient().dispatcher();
        if (calls != null) {
            calls.cancelAll();
        }
        // The order matters: calls are cancelled first and the server is stopped second, so
        // blocked reads end. Then the loop below waits before the statics are cleared.
        server.shutdown();
        // Waits at most 200 × 10 ms = 2 s for running calls to unwind, so that their callbacks do
        // not run against the statics that are about to be reset.
        for (int i = 0; calls != null && calls.runningCallsCount() > 0 && i < 200; i++) {
            Thread.sleep(10);
        }
        resetProcess();
    }

    /**
     * Each test starts a new Application in the same class loader: what the app keeps for its
     * process goes, as it would with a new process.
     */
    private static void resetProcess() throws Exception {
        setStatic(SharedPrefs.class, "instance", null);
        setStatic(UserSession.class, "instance", null);
        setStatic(Network.class, "appContext", null);
        setStatic(Network.class, "client", null);
        setStatic(Network.class, "config", null);
        // The last click time is set to -1000, not left null, because the field holds a long.
        setStatic(ClickUtils.class, "lastClickTime", -1000L);
        MonitorResponseParser.getPendingRequests().clear();
        // Glide's singleton is dropped so that the next Application gets a fresh one.
        Glide.tearDown();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Fields are looked up by name, so a renamed field makes teardown throw
        // NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return start(activity, intent).get();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        // The controller is recorded before setup runs, so stopBackend still sees it if setup
        // throws.
        controllers.add(controller);
        return controller.setup();
    }

    /**
     * Starts the activity that the app asked to start, as the system would.
     */
    protected Activity follow(Intent intent) throws ClassNotFoundException {
        // Use this with an intent taken from nextStarted(). The component class must be an
        // Activity.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Answers requests whose path starts with the prefix with these responses in turn (the longest
     * prefix wins; with none left, an error envelope).
     */
    protected void route(String pathPrefix, MockResponse... responses) {
        // Calling route again with the same prefix queues more responses behind the ones already
        // there. Installing the dispatcher replaces MockWebServer's queue, so responses added with
        // server.enqueue are not served once route is used.
        routes.computeIfAbsent(pathPrefix, k -> new ArrayDeque<>()).addAll(Arrays.asList(responses));
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String best = null;
                for (String prefix : routes.keySet()) {
                    // With "/app" and "/app/items" both routed, "/app/items?q=x" goes to
                    // "/app/items". If that queue is empty, the request gets the error envelope
                    // and does not fall back to "/app".
                    if (request.getPath().startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                MockResponse response = best == null ? null : routes.get(best).poll();
                // Unrouted and exhausted paths both get code 10300 with data null.
                return response != null ? response : envelope(10300, "无数据", "null");
            }
        });
    }

    /**
     * The next request whose path holds the text (others are passed over).
     */
    protected RecordedRequest request(String pathPart) throws InterruptedException {
        while (true) {
            // Each request that does not match is consumed and lost. When no matching request
            // comes, this ends through the fail inside request().
            RecordedRequest request = request();
            if (request.getPath().contains(pathPart)) {
                return request;
            }
        }
    }

    /**
     * The next request that reached the backend, while the main looper runs.
     */
    protected RecordedRequest request() throws InterruptedException {
        // Polls at most 500 times for 10 ms each, running the main looper between polls so that
        // the app can send calls it has posted. Fails after about five seconds with nothing
        // received.
        for (int i = 0; i < 500; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("no request reached the backend");
        return null;
    }

    /**
     * A small picture, as the backend serves images.
     */
    protected static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×8 RGB image encoded as PNG bytes, which is enough for an image loader to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    protected static MockResponse ok(String dataJson) {
        // Code 0 with an empty message is the success envelope.
        return envelope(0, "", dataJson);
    }

    protected static MockResponse envelope(int code, String message, String dataJson) {
        // The message is put in without escaping, so it must contain no quotes or backslashes.
        // dataJson must already be JSON text: envelope(0, "", "{}") gives
        // {"code":0,"message":"","data":{}}.
        return new MockResponse().setBody("{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + dataJson + "}");
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round runs the looper first and checks second, so work that is already posted
        // counts. The test fails after 500 rounds, about five seconds of sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    /**
     * A tap as a user makes it, a while after the one before.
     */
    protected static void tap(View view) {
        // 600 ms of looper time pass before the click so that taps are spaced apart, and
        // afterwards whatever the click posted is run.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A drag from the left edge to the middle of the screen.
     */
    protected static void swipeFromLeftEdge(Activity activity) {
        int width = activity.getWindow().getDecorView().getWidth();
        long down = SystemClock.uptimeMillis();
        // The touch goes down at x=2, y=200 and moves in 20 px steps to half the width. With a
        // width of 480 there are 12 moves, from 20 to 240, and the finger lifts at 240. The two
        // seconds of looper time at the end let any animation finish.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 200, 0));
        for (int x = 20; x <= width / 2; x += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, width / 2, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /**
     * A finger dragged down from near the top of the view and released: a pull to refresh.
     */
    protected static void pull(View view) {
        long down = SystemClock.uptimeMillis();
        // The touch goes down at y=10 and moves in 30 px steps from 40 to 400, which is 13 moves,
        // then lifts at 400. No looper time runs after the lift, so the caller decides what to
        // wait for.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * Lets the list's pull-to-refresh header fold away, as it does when its refresh has ended.
     */
    protected static void waitForRefreshEnd(RecyclerView list) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // Row 0 counts as the pull header. Each round also gives its fold animation 100 ms,
            // and the wait ends once the header's height is 0.
            return row(list, 0).getLayoutParams().height == 0;
        });
    }

    /**
     * Scrolls the list to its top and back to its end until it holds the count of rows, as a user
     * does to load a page again after a failed one.
     */
    protected static void loadMoreAgain(RecyclerView list, int count) throws Exception {
        waitFor(() -> {
            // Each round scrolls to the top and back to the last item, which can trigger another
            // page load. The wait ends only when the adapter holds exactly the given count.
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == count;
        });
    }

    /**
     * The row at the adapter position, scrolled to and laid out.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // Throws NullPointerException if the position still has no holder after the scroll and
        // layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String toast() {
        // Robolectric returns null here when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
