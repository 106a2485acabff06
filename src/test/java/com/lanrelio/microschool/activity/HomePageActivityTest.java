/*
 * Robolectric tests drive HomePageActivity against a TestServer fixture of one user, one school
 * term and one published app version. Each test opens the activity with a chosen intent and checks
 * what it starts, shows or stores. The cases cover tab switching and the login gate on the work
 * tab, fragment state after recreation, the first-run privacy dialog, the school calendar,
 * optional and forced updates, the notification prompt, the offline popup, deep links and push
 * taps. logIn writes login state straight into AbSharedUtil instead of going through the sign-in
 * page.
 */
package com.lanrelio.microschool.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.fragment.MeFragment;
import com.lanrelio.microschool.fragment.StudyFragment;
import com.lanrelio.microschool.fragment.WorkFragment;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.igexin.push.core.task.TaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;


@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * This is the base of the web pages the activity opens; each expected url extra is this base
     * plus a page path and query.
     */
    private static final String H5 = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing is_first keeps the privacy dialog away unless a test sets it again. Removing
        // ignoreVersion keeps an update cancelled in an earlier test from hiding the next one.
        AbSharedUtil.putBoolean(app, "is_first", false);
        SPUtils.getInstance().remove("ignoreVersion");
        // Version code 1 is lower than the 10 and 11 that offer nothing, so tests that load no
        // version of their own see no update dialog.
        load("1", "0", "");
    }

    @Test
    public void tabsShowTheirFragmentsAndWorkNeedsLogin() {
        HomePageActivity activity = open(new Intent());
        assertTrue(fragment(activity, "study") instanceof StudyFragment);
        assertTrue(fragment(activity, "study").isVisible());

        // Tabs react to a touch-down rather than a click. While logged out, the work tab only
        // starts LoginWebViewActivity and never adds its fragment.
        touch(activity, R.id.view_work);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertNull(fragment(activity, "work"));

        touch(activity, R.id.view_me);
        assertTrue(fragment(activity, "me") instanceof MeFragment);
        assertTrue(fragment(activity, "me").isVisible());
        assertFalse(fragment(activity, "study").isVisible());
        // The selected tab gets its on icon and the highlight colour. The study tab falls back to
        // its off icon and color_7E8299.
        assertTab(activity, R.id.iv_me, R.mipmap.icon_tab_me_on, R.id.tv_me);
        assertEquals(R.mipmap.icon_tab_study_pre_off, shadowOf(((ImageView) activity.findViewById(R.id.iv_study)).getDrawable()).getCreatedFromResId());
        assertEquals(color(activity, R.color.color_7E8299), ((TextView) activity.findViewById(R.id.tv_study)).getCurrentTextColor());

        // After logIn, the same work-tab touch shows WorkFragment instead of starting the login
        // page.
        logIn();
        touch(activity, R.id.view_work);
        assertTrue(fragment(activity, "work") instanceof WorkFragment);
        assertTrue(fragment(activity, "work").isVisible());
        assertFalse(fragment(activity, "me").isVisible());
        assertTab(activity, R.id.iv_workbench, R.mipmap.icon_tab_workbench_on, R.id.tv_workbench);

        touch(activity, R.id.view_study);
        assertTrue(fragment(activity, "study").isVisible());
        assertFalse(fragment(activity, "work").isVisible());
        assertTab(activity, R.id.iv_study, R.mipmap.icon_tab_study_on, R.id.tv_study);
    }

    @Test
    public void recreatedHomeKeepsItsOneStudyFragmentBehindTheShownTab() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        touch(controller.get(), R.id.view_me);

        // Recreation restores the fragments the manager already held. Exactly one StudyFragment
        // afterwards means it was not added a second time, and the me tab stays the shown one.
        controller.recreate();
        HomePageActivity activity = controller.get();
        Loop.until(() -> true);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StudyFragment).count());
        assertFalse(fragment(activity, "study").isVisible());
        assertTrue(fragment(activity, "me").isVisible());
    }

    @Test
    public void firstRunPrivacyDialogLinksAndAgreeStartsPush() {
        AbSharedUtil.putBoolean(app, "is_first", true);
        // TaskManager.getProcessed counts the push tasks run so far; taking the count first lets
        // the test check that agreeing adds exactly one.
        int pushTasks = TaskManager.getProcessed().size();
        HomePageActivity activity = open(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content);
        // The two links are ClickableSpans inside the dialog text, so the test finds each one by
        // its label and calls onClick directly.
        link(content, "《用户协议》").onClick(content);
        assertEquals(H5 + "userAgreement", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        link(content, "《隐私政策》").onClick(content);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoTitleWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(H5 + "userPrivacy", privacy.getStringExtra("url"));

        dialog.findViewById(R.id.tv_confrim).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AbSharedUtil.getBoolean(app, "privacyPolicy", false));
        assertEquals(pushTasks + 1, TaskManager.getProcessed().size());

        // A second launch must not show the dialog again, so the latest dialog must still be the
        // one just dismissed.
        Dialog previous = ShadowDialog.getLatestDialog();
        open(new Intent());
        assertEquals(previous, ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstRunPrivacyDialogRefuseStoresFalseWithoutPush() {
        AbSharedUtil.putBoolean(app, "is_first", true);
        int pushTasks = TaskManager.getProcessed().size();
        open(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The defaults passed here are the opposite of the expected values, so a key that was
        // never written fails the assertion.
        assertFalse(AbSharedUtil.getBoolean(app, "privacyPolicy", true));
        assertFalse(AbSharedUtil.getBoolean(app, "is_first", true));
        assertEquals(pushTasks, TaskManager.getProcessed().size());
    }

    @Test
    public void startStoresTheSchoolCalendar() {
        open(new Intent());
        // The fixture's term dates are stored under startDate and endDate only once the request
        // answers, so the test waits for endDate first.
        Loop.until(() -> !AbSharedUtil.getString(app, "endDate").isEmpty());
        assertEquals("2026-09-01", AbSharedUtil.getString(app, "startDate"));
        assertEquals("2027-01-22", AbSharedUtil.getString(app, "endDate"));
    }

    @Test
    public void newerVersionOffersUpdateAndCancelIgnoresIt() {
        // Code 12 with force flag 0 brings up the optional update dialog.
        load("12", "0", "");
        open(new Intent());
        Dialog dialog = awaitUpdateDialog();
        // The text is the fixture's edi_new_content with its <br> tag gone.
        assertEquals("新增待办修复已知问题", ((TextView) dialog.findViewById(R.id.text_update)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.version_cancel_update_view).getVisibility());

        dialog.findViewById(R.id.version_cancel_update_view).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling stores the offered edi_num, 1.2.0, as ignoreVersion. The next launch then
        // shows no new dialog even though the server still offers the same version.
        assertEquals("1.2.0", SPUtils.getInstance().getString("ignoreVersion"));

        open(new Intent());
        // Loop.settle lets the version check finish, so a missing dialog cannot simply be one that
        // has not appeared yet.
        Loop.settle();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsTheApk() throws Exception {
        byte[] apk = "APK-1.2.0".getBytes(StandardCharsets.UTF_8);
        // The extra JSON adds a files entry holding the APK bytes in Base64, which load splices in
        // after the versions array. Force flag 1 marks the update as forced.
        load("12", "1", ", \"files\": {\"microschool.apk\": \"" + Base64.getEncoder().encodeToString(apk) + "\"}");
        HomePageActivity activity = open(new Intent());
        Dialog dialog = awaitUpdateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.version_cancel_update_view).getVisibility());

        // The download needs the storage permissions, so they are granted before the update button
        // is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.version_update_view).performClick();
        // The install screen starts only after the download has finished, so the test waits for a
        // started activity to appear.
        Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved as update.apk in the app's external Downloads files directory and must
        // match the served bytes exactly.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void olderOrEqualVersionOffersNothing() {
        // Codes 10 and 11 must both leave the latest dialog unchanged. The code is the assertion
        // message, so a failure names its case.
        for (String code : new String[]{"10", "11"}) {
            load(code, "0", "");
            Dialog before = ShadowDialog.getLatestDialog();
            open(new Intent());
            Loop.settle();
            assertEquals(code, before, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void notificationPromptForLoggedInUserOpensSettings() {
        logIn();
        // With the user logged in and notifications turned off for the app, the prompt appears on
        // launch.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        HomePageActivity activity = open(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_go_set).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noNetworkShowsTheErrorPopup() {
        // A null active network makes the device look offline, and the popup shown for that
        // carries a retry button.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(new Intent());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertNotNull(popup.findViewById(R.id.tv_retry));
    }

    @Test
    public void linkOpensAgendaOrTodoWhenLoggedInElseLogin() {
        // The deep link must resolve to HomePageActivity through the manifest before any behaviour
        // is checked.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrelio://microschool?type=1&id=t9"));
        assertEquals(HomePageActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        HomePageActivity activity = open(link);
        // When logged out, the link only opens the login page and hands on its type and id as
        // extras.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginWebViewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));
        assertEquals("t9", login.getStringExtra("id"));

        logIn();
        // When logged in, type 0 opens the Agenda page and type 1 opens the Backlog page, both
        // with isFromShare=1 and the link's id.
        activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("lanrelio://microschool?type=0&id=s7")));
        assertEquals(H5 + "Agenda?isFromShare=1&id=s7", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("lanrelio://microschool?type=1&id=t9")));
        assertEquals(H5 + "Backlog?isFromShare=1&id=t9", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void linkWithoutTypeOrIdOpensNothing() {
        logIn();
        // A missing id, a missing type and an empty id each start nothing.
        for (String query : new String[]{"id=s7", "type=0", "type=0&id="}) {
            HomePageActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("lanrelio://microschool?" + query)));
            assertNull(query, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void pushTapsOpenAgendaOrTodoDetailEachMessageOnce() {
        // One activity instance receives every push through newIntent, so messages it has already
        // handled are remembered across calls.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity activity = controller.get();

        // Push types differ from link types: push type 1 opens Agendadetail and push type 2 opens
        // Backlogdetail.
        controller.newIntent(push("1", "m1"));
        assertEquals(H5 + "Agendadetail?id=m1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        controller.newIntent(push("2", "m2"));
        assertEquals(H5 + "Backlogdetail?id=m2", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // A repeated m2 starts nothing, and unknown type 9 starts nothing. m4 still opens
        // afterwards, so the repeat check is per message id and does not block later pushes.
        controller.newIntent(push("2", "m2"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.newIntent(push("9", "m3"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.newIntent(push("1", "m4"));
        assertEquals(H5 + "Agendadetail?id=m4", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    private void load(String ediCode, String force, String more) {
        // The three %s slots take the version code, the force flag and extra top-level JSON. more
        // must begin with a comma, and an empty string leaves the object as it is. For example,
        // "12", "0", "" offers version 1.2.0 as optional.
        TestServer.load("""
                {"users": [{"id": "1001", "token": "tk-1001", "name": "李明"}],
                 "terms": [{"volume": 0, "startDate": "2026-09-01", "endDate": "2027-01-22"}],
                 "versions": [{"edi_code": "%s", "edi_num": "1.2.0", "edi_package": "{address}/files/microschool.apk",
                               "edi_new_content": "新增待办<br>修复已知问题", "edi_force_update": "%s"}]%s}
                """.formatted(ediCode, force, more));
    }

    private static ClickableSpan link(TextView view, String label) {
        // The span is looked up over the label's own character range, and exactly one span must
        // cover it.
        int at = view.getText().toString().indexOf(label);
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(at, at + label.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }

    private static Intent push(String type, String msgId) {
        return new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("type", type).putExtra("msgId", msgId);
    }

    private void logIn() {
        // Writes is_login, token and uid, the same keys that LoginWebViewActivityTest checks after
        // a real sign-in, using the fixture user 1001.
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tk-1001");
        AbSharedUtil.putString(app, "uid", "1001");
    }

    private static HomePageActivity open(Intent intent) {
        return Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
    }

    private static Dialog awaitUpdateDialog() {
        // Other dialogs may show first, so the wait is for a dialog that contains the update text
        // view.
        Loop.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_update) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static Fragment fragment(HomePageActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void touch(HomePageActivity activity, int id) {
        // A bare ACTION_DOWN is enough because the tabs react to touch-down. The loop run after it
        // lets the fragment switch take effect before the assertions.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Loop.until(() -> true);
    }

    private static void assertTab(HomePageActivity activity, int icon, int iconRes, int label) {
        assertEquals(iconRes, shadowOf(((ImageView) activity.findViewById(icon)).getDrawable()).getCreatedFromResId());
        assertEquals(color(activity, R.color.color_4061ff), ((TextView) activity.findViewById(label)).getCurrentTextColor());
    }

    private static int color(HomePageActivity activity, int id) {
        return activity.getResources().getColor(id);
    }
}
