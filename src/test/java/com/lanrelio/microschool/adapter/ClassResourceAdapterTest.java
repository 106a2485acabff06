package com.lanrelio.microschool.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.entity.ClassicCourseDetailEntity;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

// The resource list's screen (ClassicResourcePlayActivity) does not fill it yet: the adapter is shown in a list here.
@RunWith(RobolectricTestRunner.class)
public class ClassResourceAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareDownloadsTheFileAndHandsItToWeChat() throws Exception {
        TestServer.load("{\"files\":{\"kejian.pdf\":\"JVBERi0xLjQgc2FtcGxl\"}}");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClassicResourcePlayActivity activity = Robolectric.buildActivity(ClassicResourcePlayActivity.class,
                ClassicResourcePlayActivity.getIntent(app, "c1", "p1")).setup().get();
        ClassicCourseDetailEntity.DataBean.ResourceLearningsBean resource = new ClassicCourseDetailEntity.DataBean.ResourceLearningsBean();
        resource.setName("语文-第一课-课件.pdf");
        resource.setDataUrl(TestServer.address() + "/files/kejian.pdf");
        ClassResourceAdapter adapter = new ClassResourceAdapter(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(Collections.singletonList(resource));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View share = list.getChildAt(0).findViewById(R.id.iv_share);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();

        // the WeChat here is no signed WeChat app, so the SDK refuses to hand the file over
        Loop.until(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed")));
        File saved = new File(PathUtils.getExternalDownloadsPath(), "语文-第一课-课件.pdf");
        assertArrayEquals("%PDF-1.4 sample".getBytes(StandardCharsets.US_ASCII), Files.readAllBytes(saved.toPath()));
        Loop.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
