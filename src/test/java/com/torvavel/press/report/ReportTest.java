/*
 * Drives the reports tab, a column's article list and the in-column search against a mock server,
 * checking what each screen shows, which requests it sends and where taps lead. articles builds
 * one page of article JSON, and its last_time and last_Page flag drive paging. destination turns
 * the next started activity into a short string of class name and chosen extras. Each test queues
 * responses, launches a screen, waits for the list to fill, then inspects rows and requests in
 * order.
 */
package com.torvavel.press.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.detail.page.detail.DetailActivity;
import com.torvavel.press.launcher.main.MainActivity;
import com.torvavel.press.report.article.ArticleListActivity;
import com.torvavel.press.report.article.ArticleSearchActivity;
import com.torvavel.press.report.column.ReportFragment;
import com.torvavel.press.user.center.personal.PersonalActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

public class ReportTest extends AppTestCase {

    /**
     * Rows run from id from to id to, each titled 舆情月报 plus its id, with a publish day of 30 minus
     * the id; last_time takes the day of the last row, so articles(1, 10, false) ends at day 20,
     * which the next-page request must echo.
     */
    private static String articles(int from, int to, boolean last) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i == from ? "" : ",").append("{\"id\":").append(i).append(",\"title\":\"舆情月报").append(i)
                    .append("\",\"publish_time\":\"2026-11-").append(String.format("%02d", 30 - i)).append(" 08:00:00\"}");
        }
        return "{\"articles\":[" + rows + "],\"last_time\":\"2026-11-" + String.format("%02d", 30 - to)
                + " 08:00:00\",\"last_Page\":" + last + "}";
    }

    /**
     * This consumes the next started intent; for example a column tap with key column_id gives
     * ".report.article.ArticleListActivity column_id=2", and a missing extra prints as null.
     */
    private static String destination(String... extra) {
        Intent next = nextStarted();
        StringBuilder out = new StringBuilder(next.getComponent().getShortClassName());
        for (String key : extra) {
            out.append(' ').append(key).append('=').append(next.getStringExtra(key));
        }
        return out.toString();
    }

    @Test
    public void reportsTabShowsTheColumnGridAndOpensColumnsAndTheIntroduction() throws Exception {
        // The column list is read back into a plain string so the same body can be queued in three
        // separate responses.
        String columns = ok("{\"columns\":[{\"id\":1,\"img_url\":\"" + server.url("/img/1.png") + "\",\"column_name\":\"要闻速递\","
                + "\"is_custom_service\":0},{\"id\":2,\"img_url\":\"" + server.url("/img/2.png") + "\",\"column_name\":\"舆情综述\","
                + "\"is_custom_service\":1}]}").getBody().readUtf8();
        route("/app/column/list", new MockResponse().setBody(columns), new MockResponse().setBody(columns),
                new MockResponse().setBody(columns));
        // There are two image responses, one for each column's img_url.
        route("/img/", new MockResponse().setBody(new okio.Buffer().write(png())), new MockResponse().setBody(new okio.Buffer().write(png())));
        MainActivity main = launch(MainActivity.class, null);
        // Child 1 of the bottom navigation view holds the tab buttons, and button 2 is the reports
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(com.torvavel.press.launcher.R.id.main_bottom_navigation_view)).getChildAt(1);
        tap(tabs.getChildAt(2));
        View tab = main.getSupportFragmentManager().findFragmentByTag(ReportFragment.class.getName()).getView();
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.rv_column);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two columns come from the server and the grid adds a third entry for the product
        // introduction, so three items means the list has loaded.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("监测报告", text(tab, R.id.toolbar_title));
        assertEquals("舆情综述", text(row(grid, 1), R.id.column_name));
        // is_custom_service 1 shows the custom marker on a column, and 0 hides it.
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.column_is_custom).getVisibility());
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.column_is_custom).getVisibility());
        assertEquals("产品介绍", text(row(grid, 2), R.id.column_name));
        waitFor(() -> ((ImageView) row(grid, 0).findViewById(R.id.column_img)).getDrawable() != null);

        // Drains any launch already recorded so that destination reads the one caused by the next
        // tap.
        nextStarted();
        tap(row(grid, 1));
        assertEquals(".report.article.ArticleListActivity column_id=2", destination("column_id"));
        tap(row(grid, 2));
        // The introduction entry is not a server column, so it opens the detail screen as type 3
        // with id 0.
        assertEquals(".detail.page.detail.DetailActivity type=3 id=0", destination("type", "id"));
        tap(tab.findViewById(R.id.toolbar_user));
        assertEquals(PersonalActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Leaving the tab and coming back must fetch the column list again rather than reuse the
        // grid already loaded.
        int before = server.getRequestCount();
        tap(tabs.getChildAt(0));
        tap(tabs.getChildAt(2));
        request("/app/column/list");
        assertTrue(server.getRequestCount() > before);
    }

    @Test
    public void columnListShowsItsHeaderPagesAndOpensArticlesAndSearch() throws Exception {
        // The column's name arrives after its articles.
        route("/app/column/info/2", ok("{\"column\":{\"id\":2,\"column_name\":\"舆情综述\",\"img_url\":\"\",\"is_custom_service\":1}}")
                .setBodyDelay(600, TimeUnit.MILLISECONDS));
        // Three pages are queued: the first load, the pull-to-refresh, and the next page holding
        // ids 11 and 12 with last_Page true.
        route("/app/column/articles", ok(articles(1, 10, false)),
                ok(articles(1, 10, false)), ok(articles(11, 12, true)));
        ArticleListActivity list = launch(ArticleListActivity.class, new Intent().putExtra("column_id", "2"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_article_list);
        // Thirteen items are the ten articles plus three other rows; row 1 holds the header, so
        // the articles start at row 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        // The column id is a path segment for the info call but a query parameter for the articles
        // call.
        assertEquals("/app/column/info/2", request("/app/column/info").getPath());
        assertTrue(request("/app/column/articles").getPath().contains("id=2"));
        assertEquals("舆情综述", text(row(rows, 1), R.id.article_list_header_title));
        assertEquals("舆情月报1", text(row(rows, 2), R.id.column_article_title));
        assertEquals("“舆情综述”栏目内搜索", ((TextView) list.findViewById(R.id.toolbar_search_box)).getHint().toString());

        pull(rows);
        String refresh = request("/app/column/articles").getPath();
        // A refresh starts over from the top, so it sends no last_time.
        assertTrue(refresh, !refresh.contains("last_time"));
        waitFor(() -> {
            // Scrolling to the last row on each round is what triggers the next-page load; fifteen
            // items mean ids 11 and 12 were appended.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return rows.getAdapter().getItemCount() == 15;
        });
        // The next page echoes the first page's last_time, URL-encoded with + for the space and
        // %3A for each colon.
        assertTrue(request("/app/column/articles").getPath().contains("last_time=2026-11-20+08%3A00%3A00"));

        nextStarted();
        // Row 3 is the second article, so the detail screen opens as type 1 with id 2.
        tap(row(rows, 3));
        assertEquals(".detail.page.detail.DetailActivity type=1 id=2", destination("type", "id"));
        tap(list.findViewById(R.id.toolbar_search_box));
        // The search screen receives both the column id and the column name that the info call
        // loaded.
        assertEquals(".report.article.ArticleSearchActivity column_id=2 column_name=舆情综述",
                destination("column_id", "column_name"));
    }

    @Test
    public void columnWithoutArticlesOpensItsIntroductionInstead() throws Exception {
        route("/app/column/articles", ok("{\"articles\":[],\"last_time\":\"\",\"last_Page\":true}"));
        ArticleListActivity list = launch(ArticleListActivity.class, new Intent().putExtra("column_id", "4"));
        // With an empty first page the list screen finishes itself and opens the column's
        // introduction instead, as type 3 with the column's own id.
        waitFor(list::isFinishing);
        assertEquals(".detail.page.detail.DetailActivity type=3 id=4", destination("type", "id"));
    }

    @Test
    public void searchHighlightsMatchesPagesShowsNoResultAndCancels() throws Exception {
        ArticleSearchActivity search = launch(ArticleSearchActivity.class,
                new Intent().putExtra("column_id", "2").putExtra("column_name", "舆情综述"));
        EditText box = (EditText) search.findViewById(R.id.toolbar_search_box);
        // Three answers are queued in order: the first page for 月报, its second page holding id 11,
        // and an empty page for the later search.
        route("/app/column/articles/search", ok(articles(1, 10, false)), ok(articles(11, 11, true)),
                ok("{\"articles\":[],\"last_time\":\"\",\"last_Page\":true}"));
        box.setText("月报");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String first = request().getPath();
        // The keyword appears percent-encoded in UTF-8, and the page size is 10.
        assertTrue(first, first.contains("column_id=2") && first.contains("keyword=%E6%9C%88%E6%8A%A5") && first.contains("size=10"));
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.rv_article_search);
        // Twelve items are the ten results plus the header at row 0 and one more row, so results
        // start at row 1.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("包含“月报”的文章", text(row(rows, 0), R.id.article_search_header_title));
        Spanned title = (Spanned) ((TextView) row(rows, 1).findViewById(R.id.column_article_title)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // The first colour span covers exactly the matched keyword inside the title.
        assertEquals("月报", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());
        // An empty box is no new search: the next page is still of the last keyword.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            // Thirteen items means that only the single result with id 11 was added.
            return rows.getAdapter().getItemCount() == 13;
        });
        String more = request().getPath();
        assertTrue(more, more.contains("last_time=") && more.contains("keyword=%E6%9C%88%E6%8A%A5"));

        nextStarted();
        // Row 11 holds the eleventh result, which is id 11.
        tap(row(rows, 11));
        assertEquals(".detail.page.detail.DetailActivity type=1 id=11", destination("type", "id"));

        box.setText("没有");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result shows the no-data view along with its message.
        waitFor(() -> search.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关文章", text(search, R.id.tv_no_result));

        // Typed characters are matched as they are.
        route("/app/column/articles/search", ok("{\"articles\":[{\"id\":30,\"title\":\"C++ 与 (C) 指南\","
                + "\"publish_time\":\"2026-11-01 08:00:00\"}],\"last_time\":\"\",\"last_Page\":true}"));
        // The parentheses in (C) are matched literally, so the first highlight covers those three
        // characters and not the C in C++.
        box.setText("(C)");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() >= 2);
        title = (Spanned) ((TextView) row(rows, 1).findViewById(R.id.column_article_title)).getText();
        spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals("(C)", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());

        tap(search.findViewById(R.id.toolbar_cancel));
        // Cancel closes the search screen.
        assertTrue(search.isFinishing());
    }
}
