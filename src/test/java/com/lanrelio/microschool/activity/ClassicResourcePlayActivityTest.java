/*
 * Robolectric tests for ClassicResourcePlayActivity run against fixture data that PlayerData.load
 * sets up before each test. Each test opens course c1 and checks one of these: the course details
 * and video source with the tracked play event, the more-courses popup with its collapsible group,
 * downloading a learning material and sharing it to WeChat, or the loading dialog and toast when a
 * download fails. Asynchronous results are awaited with Loop.until rather than asserted straight
 * after an action.
 */
package com.lanrelio.microschool.activity;

import static com.lanrelio.microschool.activity.ResourcePlayActivityTest.row;
import static com.lanrelio.microschool.testing.TestServer.awaitTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class ClassicResourcePlayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the data each test starts from; the failure test then replaces it with an edited
        // copy of player-data.json.
        PlayerData.load();
    }

    @Test
    public void openingAClassicCourseShowsItsInfoAndPlaysItsVideo() {
        ClassicResourcePlayActivity activity = open();

        assertEquals("拼音乐园", text(activity, R.id.tv_title));
        assertEquals("孙老师", text(activity, R.id.tv_teacher));
        assertEquals("第一小学", text(activity, R.id.tv_school));
        assertEquals("语文", text(activity, R.id.tv_subject));
        assertEquals("256", text(activity, R.id.tv_view_count));
        Jzvd video = activity.findViewById(R.id.jz_video);
        assertEquals("https://video.example/c1.mp4", video.jzDataSource.getCurrentUrl());
        assertEquals("拼音乐园", video.jzDataSource.title);
        // awaitTrack waits for the 视频播放 analytics event and returns its JSON body, which must name
        // course c1 and the 精品课 type.
        JsonObject played = awaitTrack("视频播放");
        assertEquals("c1", played.get("videoId").getAsString());
        assertEquals("精品课", played.get("videoType").getAsString());
    }

    @Test
    public void moreCoursesListEachSemesterAndPlayThePickedCourse() {
        ClassicResourcePlayActivity activity = open();
        activity.findViewById(R.id.iv_more_course).performClick();
        // The popup is a dialog shown after the click, so the test waits for it before reading its
        // two lists, one per semester.
        Loop.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView first = popup.findViewById(R.id.rv_more_course1);
        RecyclerView second = popup.findViewById(R.id.rv_more_course2);

        assertEquals(1, first.getAdapter().getItemCount());
        assertEquals("拼音乐园", ((TextView) row(first, 0).findViewById(R.id.tv_name)).getText().toString());
        // The second semester shows two rows: a group row 复习 whose count reads 1, and a course row
        // that has no count.
        assertEquals(2, second.getAdapter().getItemCount());
        assertEquals("复习", ((TextView) row(second, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((TextView) row(second, 0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.GONE, row(second, 1).findViewById(R.id.tv_count).getVisibility());
        // Tapping the group's arrow collapses its one child, so the list drops to one row. The
        // second tap expands it again, so row 1 is that course again before it is clicked.
        row(second, 0).findViewById(R.id.iv_arrow).performClick();
        assertEquals(1, second.getAdapter().getItemCount());
        row(second, 0).findViewById(R.id.iv_arrow).performClick();

        // Picking a course closes the popup at once, but the new title and video URL arrive later,
        // hence the wait.
        row(second, 1).performClick();
        assertFalse(popup.isShowing());
        Loop.until(() -> text(activity, R.id.tv_title).equals("拼音乐园（二）"));
        assertEquals("https://video.example/c2.mp4", ((Jzvd) activity.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void learningMaterialsDownloadAndShareToWeChatButNotOutsideDownloads() {
        // Mounted external storage and the write permission are set up before opening, because the
        // material is saved under the public Downloads path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // sent collects the requests handed to WeChat; they appear only after a download, so the
        // test waits on the list.
        List<BaseReq> sent = PlayerData.weChat();
        ClassicResourcePlayActivity activity = open();
        RecyclerView materials = activity.findViewById(R.id.rv_study_task);
        Loop.until(() -> materials.getAdapter().getItemCount() == 2);
        assertEquals("课件.pdf", ((TextView) row(materials, 0).findViewById(R.id.tv_name)).getText().toString());

        // Row 1 is tapped first and must produce no request. Only one request is ever recorded,
        // and it is for row 0's file.
        row(materials, 1).findViewById(R.id.iv_share).performClick();
        row(materials, 0).findViewById(R.id.iv_share).performClick();
        Loop.until(() -> !sent.isEmpty());
        File shared = new File(((WXFileObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).filePath);
        // The saved name joins subject, course title and material name with hyphens, for example
        // 语文-拼音乐园-课件.pdf inside the Downloads path.
        assertEquals(new File(PathUtils.getExternalDownloadsPath(), "语文-拼音乐园-课件.pdf"), shared);
        assertTrue(shared.exists());
        assertEquals(1, sent.size());
        // Nothing may be written beside the Downloads directory under the material's bare name.
        assertFalse(new File(new File(PathUtils.getExternalDownloadsPath()).getParentFile(), "课件.pdf").exists());
    }

    private ClassicResourcePlayActivity open() {
        // Course c1 is opened with p1 as the second intent argument. The title becomes non-empty
        // only once the course data is shown, so every test starts from a filled screen.
        ClassicResourcePlayActivity activity = Robolectric.buildActivity(ClassicResourcePlayActivity.class,
                ClassicResourcePlayActivity.getIntent(app, "c1", "p1")).setup().get();
        Loop.until(() -> !text(activity, R.id.tv_title).isEmpty());
        return activity;
    }

    private static String text(ClassicResourcePlayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMaterialThatFailsToDownloadClosesTheLoadingAndSaysSo() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The fixture is read as text and files/task.pdf is swapped for files/gone.pdf, so that
        // material's download fails while the rest of the data stays the same.
        String data = new String(PlayerData.class.getResourceAsStream("/player-data.json").readAllBytes(), StandardCharsets.UTF_8);
        TestServer.load(data.replace("files/task.pdf", "files/gone.pdf"));
        ClassicResourcePlayActivity activity = open();
        RecyclerView materials = activity.findViewById(R.id.rv_study_task);
        Loop.until(() -> materials.getAdapter().getItemCount() == 2);

        row(materials, 0).findViewById(R.id.iv_share).performClick();
        // The failure is reported as the toast 下载失败, and by then the loading dialog opened for the
        // download must be dismissed.
        Loop.until(() -> "下载失败".equals(Toasts.latest()));
        assertFalse(activity.loadingDailog.isShowing());
    }
}
