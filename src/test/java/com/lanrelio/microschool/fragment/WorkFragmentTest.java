/*
 * Robolectric tests of the work tab on the home screen. Each test loads JSON into the test server
 * and opens HomePageActivity with a logged-in user stored in preferences. It then touches the work
 * tab and waits until the fragment tagged "work" is resumed. Titles are found by walking the title
 * strip's view tree for an exact text and are clicked, and one pass of the main looper then lets
 * the page switch. The tests read the pager's current page, the web view's last loaded URL and the
 * next started activity.
 */
package com.lanrelio.microschool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.LoginWebViewActivity;
import com.lanrelio.microschool.custom.MyViewPager;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    /**
     * Taken once when the class loads; the default term spans 60 days on either side of it, so it
     * is current on the day the tests run.
     */
    static final LocalDate TODAY = LocalDate.now();

    /** The logged-in user tk1, the app's current version and the given keys; a term is current unless terms are given. */
    static String data(String keys) {
        return "{\"users\": [{\"id\": \"1001\", \"username\": \"t01\", \"password\": \"p\", \"token\": \"tk1\"}],"
                + " \"versions\": [{\"edi_code\": \"1\", \"edi_num\": \"1.0.0\", \"edi_package\": \"\", \"edi_new_content\": \"\", \"edi_force_update\": \"0\"}],"
                + (keys.contains("\"terms\"") ? "" : " \"terms\": [" + term(0, TODAY.minusDays(60), TODAY.plusDays(60)) + "],")
                + keys + "}";
    }

    static String term(int volume, LocalDate start, LocalDate end) {
        // LocalDate prints as ISO yyyy-MM-dd, so the dates go into the JSON in that form.
        return "{\"volume\": " + volume + ", \"startDate\": \"" + start + "\", \"endDate\": \"" + end + "\"}";
    }

    /** Opens the home screen logged in and touches the 工作台 tab, as the user does. */
    static ActivityController<HomePageActivity> openWorkTab() {
        // The preferences are written before setup(), so they are already in place when the
        // activity is created.
        Context app = RuntimeEnvironment.getApplication();
        AbSharedUtil.putBoolean(app, "is_first", false);
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tk1");
        AbSharedUtil.putString(app, "uid", "1001");
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        // Only an ACTION_DOWN at the view's top-left corner is sent, so the tab has to react to
        // the down event itself; a click listener, which fires on ACTION_UP, would not run.
        controller.get().findViewById(R.id.view_work).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The fragment transaction runs from the main looper, which stays paused until Loop drives
        // it, so the test waits for the fragment to exist and be resumed.
        Loop.until(() -> work(controller.get()) != null && work(controller.get()).isResumed());
        return controller;
    }

    static WorkFragment work(HomePageActivity activity) {
        // Null until the transaction that adds the work fragment has run.
        return (WorkFragment) activity.getSupportFragmentManager().findFragmentByTag("work");
    }

    /** The first view under root showing text, or null. */
    static TextView withText(View root, String text) {
        // Depth-first, parent before children, matching the whole text exactly, so a partial match
        // is not found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tapTitle(HomePageActivity activity, String title) {
        // The title must be in the strip; a missing one gives null, and performClick then fails.
        withText(work(activity).getView().findViewById(R.id.magic_indicator_1), title).performClick();
        // A condition that is already true makes Loop idle the main looper once, which runs what
        // the click posted.
        Loop.until(() -> true);
    }

    @Test
    public void workTabShowsItsTitlesAndSwitchesPages() {
        TestServer.load(data("\"todos\": []"));
        HomePageActivity activity = openWorkTab().get();
        View titles = work(activity).getView().findViewById(R.id.magic_indicator_1);
        for (String title : new String[]{"日程", "待办", "工作台"}) {
            assertNotNull(title, withText(titles, title));
        }
        MyViewPager pager = work(activity).getView().findViewById(R.id.vp_work);
        assertEquals(0, pager.getCurrentItem());

        // Each tap must move the pager to that title's index: 待办 to 1 and 工作台 to 2.
        tapTitle(activity, "待办");
        assertEquals(1, pager.getCurrentItem());
        tapTitle(activity, "工作台");
        assertEquals(2, pager.getCurrentItem());
        // The third page holds the web view, and the test expects it to have loaded the workbench
        // address with no activity started.
        DWebView webView = work(activity).getView().findViewById(R.id.webview);
        assertEquals("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/WorkPlatform", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void workbenchPageSendsALoggedOutUserToLogin() {
        TestServer.load(data("\"todos\": []"));
        ActivityController<HomePageActivity> controller = openWorkTab();
        // The login flag is cleared after the tab is open. Pause then resume take the activity
        // through its resume path again before the workbench title is tapped.
        AbSharedUtil.putBoolean(controller.get(), "is_login", false);
        controller.pause().resume();

        tapTitle(controller.get(), "工作台");
        // The tap must start the login activity with the title extra 登录 instead of showing the
        // page.
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录", login.getStringExtra("title"));
    }

    @Test
    public void pagesStayThreeWhenTheViewIsMadeAgain() {
        TestServer.load(data("\"todos\": []"));
        HomePageActivity activity = openWorkTab().get();
        // commitNow runs each transaction at once. Detach destroys the fragment's view, and attach
        // creates it again while the fragment instance stays the same.
        activity.getSupportFragmentManager().beginTransaction().detach(work(activity)).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(work(activity)).commitNow();

        MyViewPager pager = work(activity).getView().findViewById(R.id.vp_work);
        // After the second view creation the adapter must still hold exactly three pages, not new
        // pages added on top of the first three.
        assertEquals(3, pager.getAdapter().getCount());
    }
}
