/*
 * Drives the 我的 tab of HomePageActivity under Robolectric, against a TestServer that holds a
 * student with study and cloud figures and a teacher without cloud data. Each test stores its
 * login state in AbSharedUtil and opens the home screen on that tab through openMeTab. It then
 * checks texts, visibility, stored preferences, the intents clicks started and the page events the
 * server tracked. Clicks are judged by the next activity the shadow application recorded, which is
 * why openMeTab empties that queue before it returns.
 */
package com.lanrelio.microschool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.NoTitleWebViewActivity;
import com.lanrelio.microschool.activity.SettingActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.databinding.FragmentMeBinding;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity home;

    @Before
    public void setUp() {
        // User 1001 has identity 2 and carries study and cloud blocks. User 1002 has identity 1
        // and no cloud block, which drives the 暂未开通 case. The terms and versions entries answer
        // the other requests the home screen makes while it starts.
        TestServer.load("""
                {"users": [
                  {"id": "1001", "token": "tok1", "name": "李明", "avatar": "{address}/files/a.png", "identity": 2,
                   "study": {"cumulativeLearningDuration": "36", "learningDurationOfTheDay": "1.5", "incompleteCourse": "3"},
                   "cloud": {"available": "7516192768", "capacity": "10737418240"}},
                  {"id": "1002", "token": "tok2", "name": "王老师", "identity": 1}],
                 "files": {"a.png": "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg=="},
                 "terms": [{"volume": 0, "startDate": "2026-02-16", "endDate": "2026-07-03"}],
                 "versions": [{"edi_code": "1", "edi_num": "1.0.0", "edi_package": "", "edi_new_content": "", "edi_force_update": "0"}]}
                """);
        // Stored in setUp so it is already in place whenever a test builds HomePageActivity.
        AbSharedUtil.putBoolean(app, "is_first", false);
    }

    @Test
    public void showsTheUserStudyTimeAndCloudDisk() {
        FragmentMeBinding me = openMeTab("tok1", "1001", "2");
        // The wait covers name, total and size together, so the assertions below do not race
        // whichever answer fills those views.
        Loop.until(() -> me.tvName.getText().toString().equals("李明") && me.tvTotal.getText().toString().equals("36")
                && me.tvSize.getText().length() > 0);

        assertEquals("学生", me.tvIdentity.getText().toString());
        assertEquals(View.VISIBLE, me.tvIdentity.getVisibility());
        assertEquals("1.5", me.tvToday.getText().toString());
        assertEquals("3", me.tvNotFinish.getText().toString());
        assertEquals(View.VISIBLE, me.rlytCloud.getVisibility());
        // Capacity 10737418240 is 10·2^30. Capacity minus available is 10737418240 − 7516192768 =
        // 3221225472 = 3·2^30, which is the used/total pair this text expects.
        assertEquals("3 GB/10 GB", me.tvSize.getText().toString());
        // The avatar counts as loaded once its drawable no longer comes from the student
        // placeholder resource.
        Loop.until(() -> shadowOf(me.ivAvatar.getDrawable()).getCreatedFromResId() != R.mipmap.icon_user_student); // the avatar a.png
        // The logged-in user's answer is also written back to preferences under uid and userName.
        assertEquals("1001", AbSharedUtil.getString(app, "uid"));
        assertEquals("李明", AbSharedUtil.getString(app, "userName"));

        me.rlytCloud.performClick();
        Intent cloud = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cloud.getComponent().getClassName());
        assertTrue(cloud.getStringExtra("url").startsWith("http://www.sh.smartedu.cn/digital-base/oauth2/authorize"));
        // The click is expected to record a tracked event whose pageName is 个人云盘. The event may
        // land after the click returns, hence the wait.
        Loop.until(() -> tracked("个人云盘"));
    }

    @Test
    public void linksOpenTheirPages() {
        FragmentMeBinding me = openMeTab("tok1", "1001", "2");
        // Stored after the tab is built, so the chat link must read the class name at click time,
        // not at setup.
        AbSharedUtil.putString(app, "className", "一年级(1)班");
        // Each row holds the view to click, the activity class expected and the exact url extra.
        Object[][] links = {
                {me.rlytHistory, NoTitleWebViewActivity.class, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/browsingHistory"},
                {me.rlytCollection, NoTitleWebViewActivity.class, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/myCollect"},
                {me.rlytIntro, NoTitleWebViewActivity.class, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/introduction"},
                {me.ivAvatar, NoTitleWebViewActivity.class, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/personInfo"},
                {me.rlytWorkSetting, NoTitleWebViewActivity.class, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/staging"}};
        for (Object[] link : links) {
            ((View) link[0]).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
            assertEquals(link[2], intent.getStringExtra("url"));
        }
        me.ivService.performClick();
        String chat = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertTrue(chat.startsWith("https://webchat.7moor.com/wapchat.html"));
        // The chat link carries the uid as clientId and a customField query value holding JSON
        // with the stored class name. Uri.parse decodes that parameter before the check.
        assertTrue(chat.contains("clientId=1001") && Uri.parse(chat).getQueryParameter("customField").contains("\"clazz\":\"一年级(1)班\""));
        me.rlytSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsDefaultsAndRefusesTheLinksThatNeedLogin() {
        // Nulls skip every login preference, so the tab opens logged out.
        FragmentMeBinding me = openMeTab(null, null, null);

        assertEquals("点击登录", me.tvName.getText().toString());
        assertEquals("0", me.tvTotal.getText().toString());
        assertEquals(View.GONE, me.rlytCloud.getVisibility());
        assertEquals(View.GONE, me.groupTime.getVisibility());
        // These three rows need a login: each click starts nothing and leaves 请先登录 as the latest
        // toast.
        for (View refused : new View[]{me.rlytHistory, me.rlytCollection, me.rlytWorkSetting}) {
            refused.performClick();
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("请先登录", Toasts.latest());
        }
        // The avatar also starts nothing when logged out, while the introduction page still opens.
        me.ivAvatar.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        me.rlytIntro.performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cloudDiskRowIsForTeachersAndStudentsAndShowsWhenNotOpened() {
        // Identity 1 still shows the cloud row. Because user 1002 has no cloud block, its size
        // reads 暂未开通 and a click starts nothing.
        FragmentMeBinding me = openMeTab("tok2", "1002", "1");
        Loop.until(() -> me.tvSize.getText().toString().equals("暂未开通"));
        assertEquals(View.VISIBLE, me.rlytCloud.getVisibility());
        me.rlytCloud.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Only the preference changes here. Moving to the study tab and back makes the 我的 tab read
        // identity again, and identity 3 hides the cloud row.
        AbSharedUtil.putString(app, "identity", "3");
        touch(home.findViewById(R.id.view_study));
        touch(home.findViewById(R.id.view_me));
        assertEquals(View.GONE, me.rlytCloud.getVisibility());
    }

    @Test
    public void answersArrivingAfterTheScreenIsClosedAreLeftUnused() {
        openMeTab("tok1", "1001", "2");
        // The opening answers land first. Pause and resume may then leave further answers in
        // flight when destroy runs, and the last settle delivers them to a destroyed screen; the
        // test passes if nothing throws.
        Loop.settle();
        controller.pause().resume();
        controller.pause().stop().destroy();
        Loop.settle();
        assertTrue(home.isDestroyed());
    }

    /** Opens the home screen and its 我的 tab, logged in with token, uid and identity (null: logged out). */
    private FragmentMeBinding openMeTab(String token, String uid, String identity) {
        // Login preferences are written only when a token is given; with null the test runs on the
        // empty preferences Robolectric gives each test.
        if (token != null) {
            AbSharedUtil.putBoolean(app, "is_login", true);
            AbSharedUtil.putString(app, "token", token);
            AbSharedUtil.putString(app, "uid", uid);
            AbSharedUtil.putString(app, "identity", identity);
        }
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist before the tab is touched.
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
        touch(home.findViewById(R.id.view_me));
        // Anything started while the home screen came up is dropped, so the next started activity
        // a test reads is the one its own click caused.
        shadowOf(app).clearNextStartedActivities();
        // The fragment is found by its tag "me" and its existing view is bound, so the binding's
        // fields are the live views on screen.
        return FragmentMeBinding.bind(home.getSupportFragmentManager().findFragmentByTag("me").requireView());
    }

    /**
     * Sends a single ACTION_DOWN at (0, 0) with no matching up event; the tab switches in these
     * tests follow from that alone.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Waits on a condition that already holds, only so that Loop takes its turn before the
        // caller goes on.
        Loop.until(() -> true);
    }

    /**
     * Scans every tracked event TestServer received for a pageName equal to page, and gives false
     * when none matches or the list is empty. An event without a string pageName would throw here.
     */
    private static boolean tracked(String page) {
        for (JsonElement event : TestServer.tracks()) {
            if (event.getAsJsonObject().get("pageName").getAsString().equals(page)) return true;
        }
        return false;
    }
}
