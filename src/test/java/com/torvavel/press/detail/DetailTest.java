/*
 * Drives the detail screen through each content type and checks both the request path it builds
 * and what it shows. open queues one canned response and starts the screen with a type extra and
 * an optional id, so the next request() read is the one that response answered. shown waits for
 * the two-row list, then joins the toolbar title, the three header fields and the loaded page body
 * with " | ", writing "-" for any header field that is not visible. Each open in the first test
 * makes a fresh screen, so requests are read back in the same order as the opens.
 */
package com.torvavel.press.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.detail.page.R;
import com.torvavel.press.detail.page.detail.DetailActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;

public class DetailTest extends AppTestCase {

    /**
     * The response is queued before launch because the screen fetches as it starts; a null id
     * leaves the extra out, as types 5 and 6 need no id.
     */
    private DetailActivity open(String type, String id, MockResponse answer) throws Exception {
        server.enqueue(answer);
        Intent intent = new Intent().putExtra("type", type);
        if (id != null) {
            intent.putExtra("id", id);
        }
        return launch(DetailActivity.class, intent);
    }

    /**
     * The header row's texts and the body the web view loaded.
     */
    private static String shown(DetailActivity detail) throws Exception {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_detail);
        // Two rows means the header and the web page row are both bound; reading any earlier could
        // find no row 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View header = row(list, 0);
        WebView web = (WebView) row(list, 1).findViewById(R.id.web_view);
        StringBuilder out = new StringBuilder(text(detail, R.id.toolbar_title));
        for (int id : new int[]{R.id.detail_title, R.id.detail_publish_time, R.id.detail_source}) {
            // A hidden field gives "-", so types without a time or source read like "产品介绍 | - | -
            // | - | ...".
            out.append(" | ").append(header.findViewById(id).getVisibility() == View.VISIBLE ? text(header, id) : "-");
        }
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Every loaded page must carry the imageBrowse script as well as the content; on failure
        // the message shows the whole page.
        assertTrue(html, html.contains("function imageBrowse"));
        // The body text starts 6 characters after the index of "<body>", which is that tag's
        // length, and is trimmed of the wrapper's whitespace.
        return out.append(" | ").append(html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>")).trim()).toString();
    }

    /**
     * show_publish_time is empty, and the expected header still shows the publish_time value, with
     * dashes turned into dots and the space turned into two tabs.
     */
    private static final String ARTICLE = "{\"id\":101,\"title\":\"防汛会议\",\"publish_time\":\"2026-12-14 08:10:00\","
            + "\"show_publish_time\":\"\",\"article_source\":\"市融媒体中心\",\"content\":\"<p>正文</p>\"}";

    @Test
    public void eachTypeRequestsItsPathAndShowsItsDetail() throws Exception {
        // Type 1 reads an article object and asks /app/article/{id}.
        DetailActivity detail = open("1", "101", ok("{\"article\":" + ARTICLE + "}"));
        assertEquals("/app/article/101", request().getPath());
        assertEquals("详情 | 防汛会议 | 2026.12.14\t\t08:10:00 | 市融媒体中心 | <p>正文</p>", shown(detail));
        // The loaded page tells the screen, which adds its rows once.
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_detail);
        WebView web = (WebView) row(list, 1).findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertEquals(4, list.getAdapter().getItemCount());

        // Type 2 takes its title, source and time from urltitle, sitename and urltime, and asks
        // /app/consensus/{id}.
        detail = open("2", "c1", ok("{\"article\":{\"urltitle\":\"改造进度\",\"sid\":\"c1\",\"sitename\":\"城市日报\","
                + "\"urltime\":\"2026-12-13 10:00:00\",\"content\":\"<p>施工</p>\"}}"));
        assertEquals("/app/consensus/c1", request().getPath());
        assertEquals("详情 | 改造进度 | 2026.12.13\t\t10:00:00 | 城市日报 | <p>施工</p>", shown(detail));

        // Type 3 with id 0 asks the introduce path with the id as a query; any other id, such as 2
        // below, goes into the path instead.
        detail = open("3", "0", ok("{\"column\":{\"id\":0,\"column_name\":\"产品介绍\",\"intro\":\"<p>介绍</p>\"}}"));
        assertEquals("/app/column/introduce?id=0", request().getPath());
        assertEquals("产品介绍 | - | - | - | <p>介绍</p>", shown(detail));

        detail = open("3", "2", ok("{\"column\":{\"id\":2,\"column_name\":\"舆情综述\",\"intro\":\"<p>周报</p>\"}}"));
        assertEquals("/app/column/2", request().getPath());
        assertEquals("舆情综述 | - | - | - | <p>周报</p>", shown(detail));

        // Type 4 reads a msg object; it has no source, so the third header field is hidden.
        detail = open("4", "201", ok("{\"msg\":{\"id\":201,\"title\":\"日报已发布\",\"publish_time\":\"2026-12-14 08:05:00\","
                + "\"content\":\"<p>欢迎查阅</p>\"}}"));
        assertEquals("/app/message/201", request().getPath());
        assertEquals("详情 | 日报已发布 | 2026.12.14\t\t08:05:00 | - | <p>欢迎查阅</p>", shown(detail));

        // Types 5 and 6 need no id and take the body straight from about_us or value, under a
        // fixed title.
        detail = open("5", null, ok("{\"about_us\":\"<p>关于</p>\"}"));
        assertEquals("/app/about", request().getPath());
        assertEquals("关于我们 | - | - | - | <p>关于</p>", shown(detail));

        detail = open("6", null, ok("{\"value\":\"<p>协议</p>\"}"));
        assertEquals("/app/config?key=user_protocol", request().getPath());
        assertEquals("用户协议 | - | - | - | <p>协议</p>", shown(detail));
    }

    @Test
    public void unknownIdShowsTheBackendError() throws Exception {
        // The envelope carries code 10300 with a null payload; its message must reach the user as
        // a toast.
        open("1", "999", envelope(10300, "内容不存在", "null"));
        assertEquals("/app/article/999", request().getPath());
        waitFor(() -> "内容不存在".equals(toast()));
    }
}
