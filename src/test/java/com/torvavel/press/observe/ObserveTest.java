/*
 * Drives the monitoring tab's two search forms and the two result screens they open.
 * openMonitoringTab starts the main screen and taps the second tab; form returns whichever of the
 * tab's forms is visible, typeInBox and type fill fields, and pickEarliest sets a date through its
 * wheel dialog. The form tests read the serialized parameter from the started intent. The result
 * tests pass such a parameter in, then check paging, highlighting and where a tapped row leads.
 */
package com.torvavel.press.observe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.detail.page.detail.DetailActivity;
import com.torvavel.press.launcher.main.MainActivity;
import com.torvavel.press.observe.bean.TraditionParam;
import com.torvavel.press.observe.bean.WeiboParam;
import com.torvavel.press.observe.ui.activity.ObserveResultActivity;
import com.torvavel.press.observe.ui.activity.WeiboResultActivity;
import com.torvavel.press.observe.ui.fragment.ObserveMainFragment;
import com.torvavel.press.observe.ui.picker.WheelView;
import com.torvavel.press.user.center.personal.PersonalActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class ObserveTest extends AppTestCase {

    private MainActivity main;

    private void openMonitoringTab() {
        main = launch(MainActivity.class, null);
        View tabs = main.findViewById(com.torvavel.press.launcher.R.id.main_bottom_navigation_view);
        // Child 1 of the tab row is the monitoring tab, and its child 1 is the view that gets
        // tapped.
        tap(((ViewGroup) ((ViewGroup) tabs).getChildAt(1)).getChildAt(1));
    }

    /**
     * The visible form (traditional media or Weibo) of the tab.
     */
    private View form() {
        // The fragment is found with its class name as tag; the forms are the children of its
        // container, and only one of them is visible at a time.
        ViewGroup tab = (ViewGroup) main.getSupportFragmentManager()
                .findFragmentByTag(ObserveMainFragment.class.getName()).getView().findViewById(R.id.container);
        for (int i = 0; i < tab.getChildCount(); i++) {
            View child = tab.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    /**
     * Each field is a container holding its own et, so the lookup goes through the field first.
     */
    private static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field).findViewById(R.id.et)).setText(text);
    }

    /**
     * A finger's tap at the middle of the shown search box, then the text typed into the field that
     * the tap focused.
     */
    private void typeInBox(View form, String text) {
        View box = form.findViewById(R.id.four_container);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        // The box is tapped at its centre in window coordinates, a down followed by an up 50 ms
        // later; idling the looper lets the tap move focus before the focused EditText is filled.
        float x = at[0] + box.getWidth() / 2f;
        float y = at[1] + box.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.getWindow().getDecorView().findFocus()).setText(text);
    }

    /**
     * Walks the view tree depth first and gathers every WheelView in layout order.
     */
    private static void collectWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Opens the label's picker, drags every wheel to its first item and confirms.
     */
    private static void pickEarliest(View label) {
        tap(label);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // The date dialog must hold exactly three wheels.
        assertEquals(3, wheels.size());
        for (WheelView wheel : wheels) {
            long down = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // A drag of 50000 pixels downward goes far past any wheel's length, so each wheel
            // settles on its first item.
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, 50000, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 10, 50000, 0));
        }
        // The dialog header is the first child of the wheels' grandparent, and its last child is
        // the confirm button.
        ViewGroup header = (ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(0);
        tap(header.getChildAt(header.getChildCount() - 1));
    }

    private static String today() {
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; no field is zero-padded, so the ninth day
        // shows as 9, unlike the padded form the picker writes.
        return now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void tabSwitchesFormsAndTheAvatarOpensThePersonalPage() {
        openMonitoringTab();
        // Only the traditional form has the media type row, which is how the two forms are told
        // apart.
        assertTrue(form().findViewById(R.id.media_type) != null);
        tap(main.findViewById(R.id.rb1));
        assertTrue(form().findViewById(R.id.media_type) == null);
        tap(main.findViewById(R.id.rb0));
        assertTrue(form().findViewById(R.id.media_type) != null);

        nextStarted();
        tap(main.findViewById(R.id.iv_avatar));
        assertEquals(PersonalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void traditionalFormMakesTheSearchItShows() {
        openMonitoringTab();
        View form = form();
        // The from date starts at today.
        assertEquals(today(), text(form, R.id.tv_from_date));
        // Confirm stays disabled until the keyword box has text.
        assertFalse(form.findViewById(R.id.tv_confirm).isEnabled());
        typeInBox(form, "改造");
        assertTrue(form.findViewById(R.id.tv_confirm).isEnabled());
        // The advanced fields are empty, so the other mode has nothing to search for.
        tap(form.findViewById(R.id.ll_move));
        // Idling 600 ms lets the switch between modes finish before the button is read.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertFalse(form.findViewById(R.id.tv_confirm).isEnabled());
        tap(form.findViewById(R.id.ll_move));
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertTrue(form.findViewById(R.id.tv_confirm).isEnabled());
        tap(form.findViewById(R.id.rb_title));
        tap(form.findViewById(R.id.cb_weixin));
        pickEarliest(form.findViewById(R.id.tv_from_date));
        // Three wheels at their first items give the earliest date, shown zero-padded.
        assertEquals("2008.01.01", text(form, R.id.tv_from_date));

        nextStarted();
        tap(form.findViewById(R.id.tv_confirm));
        Intent result = nextStarted();
        assertEquals(ObserveResultActivity.class.getName(), result.getComponent().getClassName());
        TraditionParam param = (TraditionParam) result.getSerializableExtra("data");
        assertEquals("改造", param.keyword);
        // Title scope sends search type 1 and content scope sends 2 below; checking the weixin box
        // sends media type 5.
        assertEquals(1, param.search_type);
        assertEquals(5, param.media_type);
        assertEquals("2008.01.01", param.start_time);
        assertEquals(today(), param.end_time);
        // In normal mode the or field is sent empty.
        assertEquals("", param.or);

        // The advanced fields.
        tap(form.findViewById(R.id.ll_move));
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // In advanced mode the toggle's label offers the way back to the plain search.
        assertEquals("普通搜索", text(form, R.id.tv_move));
        type(form, R.id.et0, "小区 改造");
        type(form, R.id.et1, "停车 噪声");
        type(form, R.id.et2, "广告");
        type(form, R.id.et3, "日报");
        tap(form.findViewById(R.id.rb_content));
        tap(form.findViewById(R.id.tv_confirm));
        param = (TraditionParam) nextStarted().getSerializableExtra("data");
        // The four advanced fields map, in order, to keyword, or, not and site_name.
        assertEquals("小区 改造", param.keyword);
        assertEquals("停车 噪声", param.or);
        assertEquals("广告", param.not);
        assertEquals("日报", param.site_name);
        assertEquals(2, param.search_type);
    }

    @Test
    public void weiboFormUsesItsScopesAndOpensTheWeiboResults() {
        openMonitoringTab();
        tap(main.findViewById(R.id.rb1));
        View form = form();
        typeInBox(form, "供暖");
        tap(form.findViewById(R.id.rb_title));
        nextStarted();
        tap(form.findViewById(R.id.tv_confirm));
        Intent result = nextStarted();
        assertEquals(WeiboResultActivity.class.getName(), result.getComponent().getClassName());
        WeiboParam param = (WeiboParam) result.getSerializableExtra("data");
        assertEquals("供暖", param.keyword);
        // The Weibo form uses its own scope codes: 10 for title and 11 for content.
        assertEquals(10, param.search_type);

        tap(form.findViewById(R.id.rb_content));
        tap(form.findViewById(R.id.tv_confirm));
        assertEquals(11, ((WeiboParam) nextStarted().getSerializableExtra("data")).search_type);
    }

    /**
     * One page of records with ids s{from} to s{to}; last marks the final page, and the current,
     * size and total values are fixed.
     */
    private static String records(int from, int to, boolean last) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i == from ? "" : ",").append("{\"sid\":\"s").append(i).append("\",\"sitename\":\"城市日报\",")
                    .append("\"urltime\":\"2026-12-13 10:00:00\",\"urltitle\":\"小区改造第").append(i).append("期\"}");
        }
        return "{\"articles\":{\"current\":0,\"last_page\":" + last + ",\"size\":10,\"total\":12,\"records\":[" + rows + "]}}";
    }

    @Test
    public void traditionalResultsHighlightPageAndOpenTheRecord() throws Exception {
        TraditionParam param = new TraditionParam();
        param.keyword = "改造";
        param.start_time = "2008.1.1";
        param.end_time = "2026.12.15";
        param.size = 10;
        // Consumed in order: the first page, a failing refresh, a good refresh, a failing page 1,
        // and page 1 holding records 11 and 12 and marked last.
        route("/app/consensus/search/tradition", ok(records(1, 10, false)), new MockResponse().setResponseCode(500),
                ok(records(1, 10, false)), new MockResponse().setResponseCode(500), ok(records(11, 12, true)));
        ObserveResultActivity results = launch(ObserveResultActivity.class, new Intent().putExtra("data", param));
        RecordedRequest first = request();
        // Pages count from current=0 here; the dates go out as given, and an unset media type goes
        // out as 0.
        assertTrue(first.getPath(), first.getPath().contains("keyword=%E6%94%B9%E9%80%A0") && first.getPath().contains("current=0")
                && first.getPath().contains("start_time=2008.1.1") && first.getPath().contains("media_type=0"));
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recycler);
        // Ten records fill twelve rows, so row 1 holds record s1.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        Spanned title = (Spanned) ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_title)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals("改造", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
        // The time keeps its seconds, with dashes turned into dots.
        assertEquals("2026.12.13 10:00:00", text(row(list, 1), R.id.tv_time));

        // A failed refresh ends its spinner; a failed page is asked for again.
        pull(list);
        request();
        waitForRefreshEnd(list);
        pull(list);
        assertTrue(request().getPath().contains("current=0"));
        waitForRefreshEnd(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(request().getPath().contains("current=1"));
        // loadMoreAgain retries the failed page 1 until the list has 14 rows: the 12 records plus
        // the two other rows.
        loadMoreAgain(list, 14);
        assertTrue(request().getPath().contains("current=1"));

        nextStarted();
        // Row 12 is record s12, which opens as a type 2 detail.
        tap(row(list, 12));
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("type"));
        assertEquals("s12", detail.getStringExtra("id"));
    }

    @Test
    public void noRecordsShowTheEmptyView() throws Exception {
        TraditionParam param = new TraditionParam();
        param.keyword = "无此词";
        server.enqueue(ok("{\"articles\":{\"current\":0,\"last_page\":true,\"size\":10,\"total\":0,\"records\":[]}}"));
        ObserveResultActivity results = launch(ObserveResultActivity.class, new Intent().putExtra("data", param));
        // An empty first page shows the state view and hides the list.
        waitFor(() -> results.findViewById(R.id.rl_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void weiboResultsPageAndOpenTheAppOrThePage() throws Exception {
        WeiboParam param = new WeiboParam();
        param.keyword = "供暖";
        String page = "{\"weibo\":{\"current\":0,\"last_page\":false,\"pages\":2,\"size\":10,\"total\":2,\"records\":["
                + "{\"uid\":\"u1\",\"mid\":\"M1\",\"uname\":\"暖冬小记\",\"createdtime\":\"2026-12-10 22:40:00\","
                + "\"content\":\"今年供暖很给力\",\"url\":\"http://weibo.example/M1\"}]}}";
        // The second answer swaps the id to M2 and marks itself last; the third answer fails the
        // refresh below.
        route("/app/consensus/search/weibo", ok(page), ok(page.replace("M1", "M2").replace("\"last_page\":false", "\"last_page\":true")),
                new MockResponse().setResponseCode(500));
        WeiboResultActivity results = launch(WeiboResultActivity.class, new Intent().putExtra("data", param));
        assertTrue(request().getPath().contains("keyword=%E4%BE%9B%E6%9A%96"));
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recycler);
        // Each poll scrolls to the end so the second page gets asked for; 4 rows mean both records
        // are in.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 4;
        });
        assertTrue(request().getPath().contains("current=1"));
        assertEquals("暖冬小记", text(row(list, 1), R.id.tv_real_title));
        // A failed refresh ends its spinner and keeps the list.
        pull(list);
        request();
        waitForRefreshEnd(list);
        assertEquals(4, list.getAdapter().getItemCount());

        nextStarted();
        // Without the app installed, the row opens its url in a viewer.
        tap(row(list, 1));
        Intent page1 = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page1.getAction());
        assertEquals("http://weibo.example/M1", page1.getDataString());

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Once a package named com.sina.weibo is installed, the row instead opens that app's
        // detail link, built from the record's mid.
        shadowOf(results.getPackageManager()).installPackage(weibo);
        tap(row(list, 2));
        assertEquals("sinaweibo://detail?mblogid=M2", nextStarted().getDataString());
    }
}
