/*
 * Drives SettingActivity under Robolectric against the fake TestServer, checking the version label
 * and update badge, the eye-care tint and its stored flag, cache clearing, the update check, the
 * policy links and logout. Each test seeds server data with TestServer.load, and sometimes prefs
 * or cache files, then calls open(), which builds the activity and binds its layout so the test
 * can click rows through the binding. Results that depend on the server arrive asynchronously, so
 * those assertions poll with Loop.until or TestServer.awaitTrack instead of checking at once.
 */
package com.lanrelio.microschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.databinding.ActivitySettingBinding;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.EyeCareColorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Server fixture with one user and one published version, where %s is filled in as the
     * version's edi_code for each test. As the tests below assert, "1" makes the update check
     * report the app as current, and "12" makes it offer this version.
     */
    private static final String DATA = """
            {"users": [{"id": "1001", "token": "tok1", "name": "李明", "identity": 2}],
             "versions": [{"edi_code": "%s", "edi_num": "1.2.0", "edi_package": "", "edi_new_content": "新增待办<br>修复已知问题", "edi_force_update": "0"}]}
            """;

    private final Application app = RuntimeEnvironment.getApplication();
    private SettingActivity activity;
    private ActivitySettingBinding binding;

    @Before
    public void setUp() {
        // By default the published version is not newer, so a test sees an update only if it
        // reloads the fixture with "12".
        TestServer.load(DATA.formatted("1"));
    }

    @Test
    public void showsTheVersionNameAndANewerVersionBadge() {
        // Loaded before open(), so the activity sees the newer entry without any click. The badge
        // appears only once the server answers, which is why the test polls for it.
        TestServer.load(DATA.formatted("12"));
        open();
        assertEquals("V1.1.0", binding.tvVersionName.getText().toString());
        Loop.until(() -> binding.viewCanUpdate.getVisibility() == View.VISIBLE);
    }

    @Test
    public void eyeCareSwitchTintsTheScreenAndIsStored() {
        open();
        int tint = EyeCareColorUtil.getFilterColor(30);
        // Checked before the click, so the later true can only come from switching eye care on and
        // not from a tint that was already there.
        assertFalse(showsColor(activity.getWindow().getDecorView(), tint));

        binding.swEyecare.performClick();
        assertTrue(showsColor(activity.getWindow().getDecorView(), tint));
        // With a default of false, this passes only if true was actually written. The check after
        // the second click uses a default of true for the same reason: it proves false was stored
        // rather than the key removed.
        assertTrue(AbSharedUtil.getBoolean(app, "isEyeCareOpen", false));
        TestServer.awaitTrack("使用护眼模式");

        binding.swEyecare.performClick();
        assertFalse(showsColor(activity.getWindow().getDecorView(), tint));
        assertFalse(AbSharedUtil.getBoolean(app, "isEyeCareOpen", true));
    }

    @Test
    public void clearCacheDropsTheSize() throws IOException {
        // Writes 4096 bytes into the cache directory and closes the stream before open(), so the
        // activity measures the whole file: 4096 / 1024 gives the expected "4 KB".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.tmp"))) {
            out.write(new byte[4096]);
        }
        open();
        assertEquals("4 KB", binding.tvCacheSize.getText().toString());

        binding.rlytClear.performClick();
        // Read straight after the click, so clearing and re-measuring complete synchronously on
        // the main thread.
        assertEquals("0 B", binding.tvCacheSize.getText().toString());
        assertEquals("清除缓存成功", Toasts.latest());
    }

    @Test
    public void checkUpdateSaysUpToDateOrOffersTheNewerVersion() {
        open();
        binding.rlytCheckUpdate.performClick();
        Loop.until(() -> "当前已是最新版本！".equals(Toasts.latest()));
        // When the app is current, only the toast appears and no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        // Reloading the fixture with "12" lets the same click find a newer version without
        // reopening the activity.
        TestServer.load(DATA.formatted("12"));
        binding.rlytCheckUpdate.performClick();
        Loop.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The release notes appear with the <br> tag removed from the fixture text.
        assertEquals("新增待办修复已知问题", ((TextView) dialog.findViewById(R.id.text_update)).getText().toString());
        // edi_force_update is "0" in the fixture, so the dialog keeps its cancel control.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.version_cancel_update_view).getVisibility());
    }

    @Test
    public void policyRowsOpenTheirPagesWithoutTitleBar() {
        open();
        // Each row is paired with the path suffix its page must load. getNextStartedActivity pops
        // launches in order, so each pass sees only the intent from its own click.
        Object[][] rows = {{binding.rlytAbout, "newAbout"}, {binding.rlytHistory, "versionList"},
                {binding.rlytPrivatePolicy, "userPrivacy"}, {binding.rlytUserPolicy, "userAgreement"}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(NoTitleWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/" + row[1], intent.getStringExtra("url"));
        }
    }

    @Test
    public void logoutEndsTheSessionClearsLoginAndUnbindsPush() {
        // Logged-in state as prefs hold it: token "tok1" and uid "1001" match the fixture user,
        // and the remaining keys get "x" so that clearing each one is observable.
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putBoolean(app, "privacyPolicy", true);
        String[] keys = {"token", "uid", "userName", "eduId", "identity", "sectionName", "gradeName"};
        for (String key : keys) {
            AbSharedUtil.putString(app, key, key.equals("token") ? "tok1" : key.equals("uid") ? "1001" : "x");
        }
        PushManager.getInstance().initialize(app);
        // The alias is bound first, so the null alias afterwards shows that logout unbound it.
        PushManager.getInstance().bindAlias(app, "1001");
        open();
        assertEquals(View.VISIBLE, binding.tvLogout.getVisibility());

        binding.tvLogout.performClick();
        assertEquals(View.GONE, binding.tvLogout.getVisibility());
        assertEquals("登出成功", Toasts.latest());
        assertFalse(AbSharedUtil.getBoolean(app, "is_login", true));
        for (String key : keys) {
            // The key is passed as the failure message, so a key that logout leaves behind is
            // named in the report.
            assertEquals(key, "", AbSharedUtil.getString(app, key));
        }
        assertNull(PushManager.getInstance().getAlias());
        // The server-side end of the session happens asynchronously, so the test polls until the
        // old token is refused.
        Loop.until(() -> userInfoStatus("tok1").equals("401"));
    }

    private void open() {
        // setup() takes the activity through create, start and resume before returning.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Binds to the first child of the content frame, which is the root of the layout the
        // activity set, so clicks through the binding reach the activity's own views.
        binding = ActivitySettingBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // Forgets launches made during start-up, so tests reading getNextStartedActivity see only
        // what their own clicks start.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Depth-first search of the view tree for a view that is itself visible and has a
     * ColorDrawable background of exactly this color. Only each view's own visibility is checked,
     * so the children of a hidden group are still searched and can match.
     */
    private static boolean showsColor(View view, int color) {
        if (view.getVisibility() == View.VISIBLE && view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == color) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsColor(((ViewGroup) view).getChildAt(i), color)) return true;
            }
        }
        return false;
    }

    /** What the server answers a user-info request made with token: "200", or "401" once the session ended. */
    private static String userInfoStatus(String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.address()
                    + "/wisdom-edu-app-mobile-service/user/getUserInfoNew").openConnection();
            connection.setRequestProperty("token", token);
            // The status is read from the JSON body, not from the HTTP response code.
            // getInputStream throws on an HTTP error code, and that surfaces here as a
            // RuntimeException.
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("status").getAsString();
            }
        } catch (IOException e) {
            // Wrapped as unchecked so the method can be called inside the Loop.until lambda.
            throw new RuntimeException(e);
        }
    }
}
