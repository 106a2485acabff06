package com.lanrelio.microschool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;

import com.igexin.push.core.task.TaskManager;
import com.igexin.sdk.PushManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

// The push SDK keeps its state for the whole test JVM, so these tests look at what changes.
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String START = "\"terms\":[{\"volume\":0,\"startDate\":\"2026-09-01\",\"endDate\":\"2027-01-22\"}],"
            + "\"versions\":[{\"edi_code\":\"1\",\"edi_num\":\"1.0.0\",\"edi_package\":\"\",\"edi_new_content\":\"\",\"edi_force_update\":\"0\"}]";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushStartsThroughItsTaskActionOnlyWhenThePrivacyPolicyIsAccepted() {
        TestServer.load("{" + START + "}");
        int processed = TaskManager.getProcessed().size();

        Robolectric.buildActivity(HomePageActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(processed, TaskManager.getProcessed().size());

        AbSharedUtil.putBoolean(app, "is_first", true);
        Robolectric.buildActivity(HomePageActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_confrim).performClick();

        List<Object> tasks = TaskManager.getProcessed();
        assertEquals(processed + 1, tasks.size());
        assertEquals(app.getPackageName(), tasks.get(tasks.size() - 1));
    }

    @Test
    public void logoutUnbindsTheUsersPushAlias() {
        TestServer.load("{" + START + ",\"users\":[{\"id\":\"1001\",\"username\":\"student01\",\"name\":\"李明\",\"token\":\"tok-1001\"}]}");
        AbSharedUtil.putBoolean(app, "privacyPolicy", true);
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tok-1001");
        AbSharedUtil.putString(app, "uid", "1001");
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().bindAlias(app, "1001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.tv_logout).performClick();

        assertNull(PushManager.getInstance().getAlias());
    }
}
