/*
 * Exercises the home tab, search, history and catalogue screens against canned journal and article
 * responses. journal and articles build the JSON bodies, route binds responses to a request path,
 * and each request() reads the next request in the order the screen sent it. After each tap the
 * next started intent is read to check where the screen went and with which extras. nextStarted is
 * called once ahead of a tap when earlier starts must be cleared first.
 */
package com.torvavel.press.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavel.press.AppTestCase;
import com.torvavel.press.detail.page.detail.DetailActivity;
import com.torvavel.press.home.ui.activity.HistoryJournalActivity;
import com.torvavel.press.home.ui.activity.HomeSearchActivity;
import com.torvavel.press.home.ui.activity.JournalCatalogActivity;
import com.torvavel.press.launcher.main.MainActivity;
import com.torvavel.press.user.center.personal.PersonalActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import org.robolectric.android.controller.ActivityController;


public class HomeTest extends AppTestCase {

    /**
     * One journal as JSON: the name and main point are built from the id, and the time is fixed at
     * 08:00:00 on the given day, so the cards can be checked against it.
     */
    private static String journal(int id, String date) {
        return "{\"id\":" + id + ",\"periodical_name\":\"第" + id + "期\",\"alljournals\":\"20期\",\"publish_date\":\"" + date
                + " 08:00:00\",\"show_publish_time\":\"\",\"publisher\":\"编辑部\",\"publishorg\":\"宣传部\",\"main_point\":\"要点" + id + "\"}";
    }

    /**
     * Article rows with ids from to to, inclusive; when from exceeds to the loop never runs, so
     * articles(18, 17) gives an empty list.
     */
    private static String articles(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i == from ? "" : ",").append("{\"article_type\":\"要闻\",\"id\":").append(i)
                    .append(",\"title\":\"防汛通报").append(i).append("\"}");
        }
        return "{\"articles\":[" + rows + "]}";
    }

    /**
     * The class name of the next started screen, or null when nothing was started.
     */
    private static String destination() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeTabLoadsCardsPagesOnAndOpensItsRoutes() throws Exception {
        route("/app/journal?index=0", ok("{\"journal\":" + journal(20, "2026-12-14") + "}"));
        route("/app/journal?index=1", ok("{\"journal\":" + journal(19, "2026-12-07") + "}"));
        route("/app/journal?index=2", ok("{\"journal\":" + journal(18, "2026-11-30") + "}"));
        MainActivity main = launch(MainActivity.class, null);
        // Starting the home tab asks for the first two journals, index 0 then index 1, before the
        // pager shows two cards.
        assertEquals("/app/journal?index=0", request().getPath());
        assertEquals("/app/journal?index=1", request().getPath());
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("要点20", text(pager.getChildAt(0), R.id.tv_content));
        // The card shows only the day part of publish_date, with dashes turned into dots.
        assertEquals("2026.12.14", text(pager.getChildAt(0), R.id.tv_date));

        // Moving to card 1, the last one loaded, asks for index 2 and grows the pager to three
        // cards.
        pager.setCurrentItem(1);
        assertEquals("/app/journal?index=2", request().getPath());
        waitFor(() -> pager.getAdapter().getCount() == 3);

        tap(pager.getChildAt(0).findViewById(R.id.cardView));
        Intent catalogue = nextStarted();
        assertEquals(JournalCatalogActivity.class.getName(), catalogue.getComponent().getClassName());
        // The card passes its journal id as an int extra, 20 for the first card.
        assertEquals(20, catalogue.getIntExtra("id", 0));
        tap(main.findViewById(R.id.rl_search_content));
        assertEquals(HomeSearchActivity.class.getName(), destination());
        tap(main.findViewById(R.id.look_history));
        assertEquals(HistoryJournalActivity.class.getName(), destination());
        tap(main.findViewById(R.id.iv_avatar));
        assertEquals(PersonalActivity.class.getName(), destination());
    }

    @Test
    public void searchHighlightsTheKeyRefreshesPagesAndOpensAnArticle() throws Exception {
        HomeSearchActivity search = launch(HomeSearchActivity.class, null);
        EditText input = (EditText) search.findViewById(R.id.et);
        input.setText("  ");
        // A blank key is dropped before any request, so the server count stays at zero.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, server.getRequestCount());

        // The steps below consume these in order: the first search, a failing refresh, a good
        // refresh, a failing second page, a second page with articles 16 and 17, and an empty
        // list.
        route("/app/journal/search", ok(articles(1, 15)), new MockResponse().setResponseCode(500), ok(articles(1, 15)),
                new MockResponse().setResponseCode(500), ok(articles(16, 17)), ok(articles(18, 17)));
        input.setText("防汛");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String first = request().getPath();
        // The query must carry the key in percent-encoded form, start paging at current=1 and ask
        // for 15 rows at a time.
        assertTrue(first, first.contains("key=%E9%98%B2%E6%B1%9B") && first.contains("current=1") && first.contains("size=15"));
        assertEquals("防汛", text(search, R.id.tv_key));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler);
        // 15 articles give 17 adapter rows, so two rows besides the articles are counted; row 1 is
        // the first article.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        TextView title = (TextView) row(list, 1).findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) title.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        // There is exactly one colored span, and it covers just the typed key inside the title.
        assertEquals(1, spans.length);
        assertEquals("防汛", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());

        // A failed refresh ends its spinner; a failed page is asked for again.
        pull(list);
        request();
        waitForRefreshEnd(list);
        pull(list);
        // The second pull asks for page 1 again, and its good answer replaces the list.
        assertTrue(request().getPath().contains("current=1"));
        waitForRefreshEnd(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row asks for page 2; that request fails, and loadMoreAgain retries
        // until the list reaches 19 rows: 17 articles plus the two other rows.
        assertTrue(request().getPath().contains("current=2"));
        loadMoreAgain(list, 19);
        assertTrue(request().getPath().contains("current=2"));

        nextStarted();
        // With 19 rows the last is not an article, so the row before it is article 17, which opens
        // as a type 1 detail with id "17".
        tap(row(list, list.getAdapter().getItemCount() - 2));
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals("17", detail.getStringExtra("id"));
    }

    @Test
    public void historyChoosesTheNewestMonthReloadsForAnotherAndOpensAJournal() throws Exception {
        // Two years are listed, the first with two months and the second with one; the screen must
        // start on the first year's later month.
        String yearList = "{\"years\":[{\"year\":\"2026\",\"months\":[\"11\",\"12\"]},{\"year\":\"2025\",\"months\":[\"3\"]}]}";
        // There are two copies because recreating the screen below asks for the list again.
        route("/app/column/hisotryDate", ok(yearList), ok(yearList));
        route("/app/journal/list/2026-12", ok("{\"journals\":[" + journal(20, "2026-12-14") + "," + journal(19, "2026-12-07") + "]}"));
        route("/app/journal/list/2026-11", ok("{\"journals\":[" + journal(18, "2026-11-30") + "]}"));
        ActivityController<HistoryJournalActivity> screen = start(HistoryJournalActivity.class, null);
        HistoryJournalActivity history = screen.get();
        assertEquals("/app/column/hisotryDate", request().getPath());
        assertEquals("/app/journal/list/2026-12", request().getPath());
        RecyclerView grid = (RecyclerView) history.findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The year label keeps a trailing dot, and the month label holds only the month number.
        assertEquals("2026.", text(history, R.id.tv_select_year));
        assertEquals("12", text(history, R.id.tv_select_month));
        // Grid cells show the journal id as their title, 20 for the first.
        assertEquals("20", text(grid.getChildAt(0), R.id.tv_title));

        tap(history.findViewById(R.id.ll_date));
        View picker = history.findViewById(R.id.pick_view);
        assertEquals(View.VISIBLE, picker.getVisibility());
        ViewPager years = (ViewPager) picker.findViewById(R.id.view_pager);
        // The picker's pages are year pages; the one whose left edge matches the pager's scroll
        // offset is the page on screen, and the last child is the fallback.
        RecyclerView months = (RecyclerView) years.getChildAt(years.getChildCount() - 1);
        for (int i = 0; i < years.getChildCount(); i++) {
            if (((ViewGroup) years.getChildAt(i)).getLeft() == years.getScrollX()) {
                months = (RecyclerView) years.getChildAt(i);
            }
        }
        // Month boxes are indexed from zero, so child 10 is month 11, which is listed and enabled,
        // while child 0 is month 1, which is not listed and stays disabled.
        assertTrue(months.getChildAt(10).findViewById(R.id.cb).isEnabled());
        assertTrue(!months.getChildAt(0).findViewById(R.id.cb).isEnabled());
        tap(months.getChildAt(10).findViewById(R.id.cb));
        // Confirming the chosen month loads that month's journals and hides the picker.
        tap(history.findViewById(R.id.tv_confirm));
        assertEquals("/app/journal/list/2026-11", request().getPath());
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, picker.getVisibility());

        tap(grid.getChildAt(0));
        Intent catalogue = nextStarted();
        assertEquals(JournalCatalogActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals(18, catalogue.getIntExtra("id", 0));

        // Made again, as on a configuration change: the picker gives the newest month again.
        screen.recreate();
        // The recreated screen asks for the date list and the newest month again, rather than
        // keeping the month chosen before.
        assertEquals("/app/column/hisotryDate", request().getPath());
        assertEquals("/app/journal/list/2026-12", request().getPath());
        waitFor(() -> "12".equals(text(screen.get(), R.id.tv_select_month)));
    }

    @Test
    public void catalogueShowsTheJournalAndItsArticles() throws Exception {
        route("/app/journal/contents/20", ok(articles(1, 3)));
        route("/app/journal/20", ok("{\"journal\":" + journal(20, "2026-12-14") + "}"));
        JournalCatalogActivity catalogue = launch(JournalCatalogActivity.class,
                new Intent().putExtra("id", 20));
        RecyclerView list = (RecyclerView) catalogue.findViewById(R.id.recycler);
        // The article list and the journal header come from separate requests, so the wait covers
        // both.
        waitFor(() -> list.getAdapter().getItemCount() >= 3 && text(catalogue, R.id.tv_num).equals("20"));
        assertEquals("宣传部", text(catalogue, R.id.tv_publish_org));
        assertEquals("2026.12.14", text(catalogue, R.id.tv_date_hint));
        assertEquals("编辑部", text(catalogue, R.id.tv_fix_publisher));
        // The last row is only a fallback; the loop then picks whichever shown row carries the
        // title of article 2.
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1 - 0).itemView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("防汛通报2".equals(text(list.getChildAt(i), R.id.tv_content))) {
                row = list.getChildAt(i);
            }
        }
        tap(row);
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes its article id as a string extra.
        assertEquals("2", detail.getStringExtra("id"));
    }
}
