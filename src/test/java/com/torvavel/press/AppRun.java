/*
 * Drives the app under Robolectric from the guide through splash, login, the four main tabs, a
 * journal catalogue and one article, and prints a one-line summary of what each screen shows. Each
 * screen after the guide is built from the intent the one before it started, taken with next() and
 * started with start(). idle and waitFor move the main looper on between steps, because replies
 * arrive on other threads and reach the screens through posted work. The login step has a fixed
 * order: ask for a code, find that code in the backend's log file, type it, then tap login.
 */
package com.torvavel.press;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavel.bottom.navigation.BottomNavigationView;
import com.torvavel.press.launcher.guide.GuideActivity;
import com.torvavel.press.user.center.widget.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The README's run: the app from its launcher, with its Application and its own backend setting
 * (the backend replacement on 127.0.0.1:8686), printing what each screen it reaches shows. The
 * captcha is read from the backend's log (-Dbackend.log, default target/backend.log), which stands
 * in for the SMS. Not part of mvn test; run with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * Moves the main looper's clock forward by the given time and runs everything posted up to
     * then, so delayed messages fire without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs at most 1000 rounds, each giving the looper 10 ms and then sleeping 10 ms of real time
     * so that replies from other threads can land. After about ten seconds it returns without
     * failing, and the run goes on from whatever state it reached. An exception thrown by the
     * condition ends the wait and propagates.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            idle(10);
            Thread.sleep(10);
        }
    }

    /**
     * Walks the tree depth first, in child order, and joins the parts with " | ". A view that is
     * not visible cuts off its whole subtree. Non-empty text has its newlines flattened. An image
     * counts only if it has a drawable and is more than 100 px wide, which leaves out small icons:
     * a title "Login", a hidden label and a 40 px icon give just "Login".
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getWidth() > 100) {
            out.append(out.length() > 0 ? " | " : "").append("[picture]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void show(String what, View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        System.out.println("== " + what + ": " + out);
    }

    /**
     * The intent's component class must be an Activity, or asSubclass throws. setup() takes the
     * new activity through create, start and resume, with the intent attached.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call takes the oldest start request the application recorded and removes it, so the
     * calls must follow the order in which the screens start one another.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void run() throws Exception {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Pages are read as pager children 0 and 1, which relies on both pages having been laid
        // out as children.
        ViewPager pager = (ViewPager) guide.findViewById(com.torvavel.press.launcher.R.id.container);
        show("Guide, page 1", pager.getChildAt(0));
        pager.setCurrentItem(1);
        show("Guide, page 2", pager.getChildAt(1));
        // The button on the second page starts the next screen, and that intent is picked up by
        // next() below.
        pager.getChildAt(1).findViewById(com.torvavel.press.launcher.R.id.guide_image_into).performClick();

        Activity splash = start(next());
        ImageView ad = (ImageView) splash.findViewById(com.torvavel.press.launcher.R.id.splash_ad_view);
        // The splash is printed only once its ad image has loaded.
        waitFor(() -> ad.getDrawable() != null);
        show("Splash", splash.getWindow().getDecorView());
        // Four seconds of looper time let the splash's delayed work run, so that the next started
        // intent exists when it is taken.
        idle(4000);

        Activity login = start(next());
        show("Login", login.getWindow().getDecorView());
        ((ClearEditText) login.findViewById(com.torvavel.press.user.center.R.id.cet_phone)).getCet_input().setText("13800000000");
        ((ClearEditText) login.findViewById(com.torvavel.press.user.center.R.id.cet_password)).getCet_input().setText("123456");
        // The code request goes to the backend, which writes the code to its log instead of
        // sending it.
        login.findViewById(com.torvavel.press.user.center.R.id.tv_get_code).performClick();
        String log = System.getProperty("backend.log", "target/backend.log");
        // A one-slot array, because the lambda can only write to an effectively final local.
        String[] captcha = new String[1];
        // The whole log is reread on each round, and later matching lines overwrite earlier ones,
        // so the newest code wins. The code is the text after the last space: "SMS to 13800000000:
        // captcha 4821" gives "4821". A log file that does not exist makes readAllLines throw and
        // ends the run.
        waitFor(() -> {
            List<String> lines = Files.readAllLines(Paths.get(log), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (line.startsWith("SMS to 13800000000: captcha ")) {
                    captcha[0] = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
            return captcha[0] != null;
        });
        System.out.println("== Captcha from the backend's log: " + captcha[0]);
        EditText code = ((ClearEditText) login.findViewById(com.torvavel.press.user.center.R.id.cet_verify_code)).getCet_input();
        code.setText(captcha[0]);
        // A second of looper time passes between typing the code and tapping login.
        idle(1000);
        login.findViewById(com.torvavel.press.user.center.R.id.btn_login).performClick();
        // The login screen finishing is the sign taken that login went through before the next
        // screen is followed.
        waitFor(login::isFinishing);

        Activity main = start(next());
        // Child 1 of the bottom bar is treated as the group holding the tab items, in the order of
        // names.
        BottomNavigationView tabs = (BottomNavigationView) main.findViewById(com.torvavel.press.launcher.R.id.main_bottom_navigation_view);
        String[] names = {"Home", "Monitoring", "Reports", "Messages"};
        for (int i = 0; i < names.length; i++) {
            idle(1000);
            ((ViewGroup) tabs.getChildAt(1)).getChildAt(i).performClick();
            // Every tab gets 1.5 s of real time while the looper keeps running, so that its data
            // can arrive before it is printed.
            long until = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > until);
            show("Main, " + names[i] + " tab", main.getWindow().getDecorView());
        }

        // The newest journal's catalogue and its first article.
        ((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick();
        idle(1000);
        ViewPager cards = (ViewPager) main.findViewById(com.torvavel.press.home.R.id.view_pager);
        cards.getChildAt(0).findViewById(com.torvavel.press.home.R.id.cardView).performClick();
        Activity catalogue = start(next());
        RecyclerView articles = (RecyclerView) catalogue.findViewById(com.torvavel.press.home.R.id.recycler);
        // Waits for rows to be attached and for the adapter to hold more than one item, so that
        // child 0 is a clickable article row.
        waitFor(() -> articles.getChildCount() > 0 && articles.getAdapter().getItemCount() > 1);
        idle(500);
        show("Journal catalogue", catalogue.getWindow().getDecorView());
        articles.getChildAt(0).performClick();
        Activity detail = start(next());
        RecyclerView rows = (RecyclerView) detail.findViewById(com.torvavel.press.detail.page.R.id.rv_detail);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        idle(500);
        show("Article detail", detail.getWindow().getDecorView());
        // Prints the HTML last passed to loadDataWithBaseURL, cut down to what lies between <body>
        // and </body>. The (?s) flag lets ".*" span newlines, so
        // "<html><body>\n<p>Hi</p>\n</body></html>" prints as "<p>Hi</p>".
        System.out.println("== Article body: " + shadowOf((WebView) detail.findViewById(com.torvavel.press.detail.page.R.id.web_view))
                .getLastLoadDataWithBaseURL().data.replaceAll("(?s).*<body>|</body>.*", "").trim().replace('\n', ' '));
    }
}
