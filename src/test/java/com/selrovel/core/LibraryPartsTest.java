/*
 * Tests library parts against a launched activity, a fake media store and the mock HTTP server
 * held by the test base. A content provider registered under the media authority answers
 * MediaLoader's image queries with pictures written to the cache directory, and these then feed a
 * selection adapter shown in a list. The other tests cover a text dialog, a preference screen that
 * a swipe closes, download progress reported by BaseApi, a POST retried after a 408, and the
 * mobile-network check. Network tests queue server responses before the call, and read the
 * recorded requests after waiting for the callback.
 */
package com.selrovel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.glide.NetworkUtils;
import com.core.network.BaseApi;
import com.core.network.api.ApiType;
import com.core.network.callback.ApiProgressCallback;
import com.core.network.callback.UiCallback;
import com.selrovel.core.dialog.MediaSelectDialog;
import com.selrovel.core.image.LocalMedia;
import com.selrovel.core.image.MediaLoader;
import com.selrovel.core.image.MediaSelectAdapter;
import com.selrovel.core.swipeback.SwipeBackLayout;
import com.selrovel.core.swipeback.app.SwipeBackPreferenceActivity;
import com.torvavel.press.AppTestCase;
import com.torvavel.press.user.center.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

public class LibraryPartsTest extends AppTestCase {

    /**
     * The device's media store: two pictures, the newer one with a thumbnail.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * These paths are static because Robolectric creates the provider from its class; the test
         * sets them before registering it.
         */
        static String older;
        static String newer;
        static String thumbnail;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, so each row lists its values in that
            // order.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI)) {
                // The test below expects this single row to pair only with the newer picture.
                cursor.addRow(new Object[]{1, 2, thumbnail});
            } else if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // The loader must ask for the newest pictures first.
                assertEquals(MediaStore.Images.Media.DATE_ADDED + " DESC", order);
                // Rows come newer first to match the DESC order, which is why images.get(0) is the
                // newer picture.
                cursor.addRow(new Object[]{2, newer, "new.png", 200});
                cursor.addRow(new Object[]{1, older, "old.png", 100});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes the bytes of png() to a cache file with the given name, so image loading has a real
     * file to read, and returns its path.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        return file.getPath();
    }

    @Test
    public void mediaDialogShowsItsTextsAndOkClosesIt() {
        LoginActivity host = launch(LoginActivity.class, null);
        List<View> clicked = new ArrayList<>();
        MediaSelectDialog dialog = new MediaSelectDialog(host).setMessage("最多选择两张图片").setOkText("知道了")
                .setOnOkClickListener(clicked::add);
        dialog.show();
        assertEquals("最多选择两张图片", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("知道了", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        // A tap on OK must both dismiss the dialog and call the listener exactly once.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicked.size());
    }

    @Test
    public void localImagesListAndAtMostTheMaxCountIsChecked() throws Exception {
        MediaStoreProvider.older = picture("old.png");
        MediaStoreProvider.newer = picture("new.png");
        MediaStoreProvider.thumbnail = picture("thumb.png");
        // Registered under the media authority, so the image and thumbnail URIs resolve to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        List<LocalMedia> images = new MediaLoader().queryImages();
        assertEquals(2, images.size());
        assertEquals(MediaStoreProvider.newer, images.get(0).getPath());
        assertEquals(MediaStoreProvider.thumbnail, images.get(0).getThumbnailPath());
        assertNull(images.get(1).getThumbnailPath());

        List<String> events = new ArrayList<>();
        MediaSelectAdapter.OnSelectChangeListener listener = new MediaSelectAdapter.OnSelectChangeListener() {
            @Override
            public void onItemChecked(CompoundButton v, boolean isChecked) {
                events.add("checked " + isChecked);
            }

            @Override
            public void onMaxReached(int maxNum) {
                events.add("max " + maxNum);
            }
        };
        LoginActivity host = launch(LoginActivity.class, null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);

        // At most two of three.
        images.add(new LocalMedia(picture("third.png"), null, null, "third.png", 1, 10));
        MediaSelectAdapter adapter = new MediaSelectAdapter(images, 2, listener);
        list.setAdapter(adapter);
        // Waits until the second row's image has loaded, so the rows are bound and laid out before
        // any tap.
        waitFor(() -> ((ImageView) row(list, 1).findViewById(R.id.iv_picture)).getDrawable() != null);
        // Taps all three rows in order: the first two get checked, and the third reaches the limit
        // instead.
        for (int i = 0; i < 3; i++) {
            tap(row(list, i));
        }
        assertFalse(((CheckBox) row(list, 2).findViewById(R.id.check_box)).isChecked());
        assertEquals(2, adapter.getSelectedItems().size());
        tap(row(list, 0));
        assertEquals(1, adapter.getSelectedItems().size());
        // The log records the order: two checks, the limit of 2 reported in place of a third
        // check, and then the uncheck of the first row.
        assertEquals("[checked true, checked true, max 2, checked false]", events.toString());

        // A single choice: the next one replaces the checked one.
        MediaSelectAdapter single = new MediaSelectAdapter(new MediaLoader().queryImages(), 1, listener);
        list.setAdapter(single);
        tap(row(list, 0));
        tap(row(list, 1));
        // With a limit of one, the second tap moves the selection: the first box clears and only
        // the older picture stays selected.
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.check_box)).isChecked());
        assertEquals(MediaStoreProvider.older, single.getSelectedItems().get(0).getPath());
        assertEquals(1, single.getSelectedItems().size());
    }

    @Test
    public void preferenceScreenSitsInTheSwipeLayoutAndASwipeClosesIt() {
        SwipeBackPreferenceActivity preferences = launch(SwipeBackPreferenceActivity.class, null);
        FrameLayout decor = (FrameLayout) preferences.getWindow().getDecorView();
        // The swipe layout must sit directly in the decor view, with the preference list inside
        // it.
        assertTrue(decor.getChildAt(0) instanceof SwipeBackLayout);
        assertNotNull(decor.getChildAt(0).findViewById(android.R.id.list));

        // A swipe from the left edge must finish the activity, not just move its content.
        swipeFromLeftEdge(preferences);
        assertTrue(preferences.isFinishing());
    }

    /**
     * A screen's callback that also follows the download.
     */
    static class Download implements UiCallback<String>, ApiProgressCallback {
        /**
         * Each entry reads state:current/total, in the order the reports arrive.
         */
        final List<String> progress = new ArrayList<>();
        String data;

        @Override
        public void onStart() {
        }

        @Override
        public void onData(String s) {
            data = s;
        }

        @Override
        public void onError(String message, int code) {
        }

        @Override
        public void onProgress(long current, long total, int state) {
            progress.add(state + ":" + current + "/" + total);
        }
    }

    @Test
    public void downloadReportsItsStartProgressAndEnd() throws Exception {
        // 3000 copies of a two-character string give 6000 characters, a body large enough for
        // several progress reports.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3000; i++) {
            text.append("舆情");
        }
        // The body is a JSON string literal, so the callback receives the text without its quotes.
        server.enqueue(ok("\"" + text + "\""));
        Download callback = new Download();
        new BaseApi<String>(callback, ApiType.GET) {
            @Override
            public void setParams(Object... params) {
            }

            @Override
            public String getUrl() {
                return "/app/file";
            }
        }.executeWithParams();
        // The call returns before the response arrives, so the test waits for onData.
        waitFor(() -> callback.data != null);
        assertEquals("/app/file", request().getPath());
        assertTrue(callback.progress.size() > 2);
        String first = callback.progress.get(0);
        String last = callback.progress.get(callback.progress.size() - 1);
        // The total comes from the first report, so the test needs no knowledge of the encoded
        // byte size.
        String total = first.substring(first.indexOf('/') + 1);
        // The states seen are 4 at the start with nothing read, 5 while reading, and 6 at the end
        // with current equal to total.
        assertEquals("4:0/" + total, first);
        assertEquals("6:" + total + "/" + total, last);
        assertTrue(callback.progress.get(1).startsWith("5:"));
        // 6000 characters show that the whole body arrived and was decoded.
        assertEquals(6000, callback.data.length());
    }

    @Test
    public void uploadRetriedAfterATimeoutSendsItsBodyAgain() throws Exception {
        // The first attempt gets 408, request timeout; only the retry is answered with success.
        server.enqueue(new MockResponse().setResponseCode(408));
        server.enqueue(ok("\"done\""));
        Download callback = new Download();
        new BaseApi<String>(callback, ApiType.POST) {
            @Override
            public void setParams(Object... params) {
                setExtra("text", params[0]);
            }

            @Override
            public String getUrl() {
                return "/app/feedback";
            }
        }.executeWithParams("舆情");
        // The callback only sees data from the successful retry.
        waitFor(() -> callback.data != null);
        // Skips the first recorded request, the one answered with 408.
        request();
        // The retried request must carry the same form body, with the text percent-encoded as
        // UTF-8.
        assertEquals("text=%E8%88%86%E6%83%85", request().getBody().readUtf8());
    }

    @Test
    public void mobileNetworkCheckFollowsTheActiveNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // NetworkUtils starts uninitialised in this test, and init changes that.
        assertFalse(NetworkUtils.isInitialized());
        NetworkUtils.init(app);
        assertTrue(NetworkUtils.isInitialized());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow connectivity manager sets the active network: a mobile network must read as
        // available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.isMobileNetworkAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // An active Wi-Fi network does not count as mobile.
        assertFalse(NetworkUtils.isMobileNetworkAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // No active network at all must also read as not mobile.
        assertFalse(NetworkUtils.isMobileNetworkAvailable());
    }
}
