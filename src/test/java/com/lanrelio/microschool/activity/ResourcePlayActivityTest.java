/*
 * Covers the resource player screen against player-data.json. Most tests open resource r1 at point
 * p11 through open, which waits until the title is filled. They then read views, click rows
 * fetched with row, and wait with Loop.until for results of asynchronous loads. Downloads first
 * need the mounted storage and write permission set by openWithStorage. WeChat sends are observed
 * through PlayerData.weChat, and awaitTrack returns the fields of a tracking event the screen
 * reported.
 */
package com.lanrelio.microschool.activity;

import static com.lanrelio.microschool.testing.TestServer.awaitTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.Toasts;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class ResourcePlayActivityTest {

    /**
     * Robolectric gives each test a fresh application, so the started-activity queue read through
     * shadowOf(app) belongs to the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The default data is loaded before every test; a test that needs different data loads it
        // again inside its body.
        PlayerData.load();
    }

    @Test
    public void openingAResourceShowsItsInfoAndPlaysItsVideo() {
        ResourcePlayActivity activity = open("r1", "p11");

        assertEquals("第1课 天地人", text(activity, R.id.tv_title));
        assertEquals("王老师", text(activity, R.id.tv_teacher));
        assertEquals("实验小学", text(activity, R.id.tv_school));
        assertEquals("语文", text(activity, R.id.tv_subject));
        assertEquals("128", text(activity, R.id.tv_view_count));
        // The teacher line stays hidden until the info icon is tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_teacher).getVisibility());
        activity.findViewById(R.id.iv_video_info).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_teacher).getVisibility());

        Jzvd video = activity.findViewById(R.id.jz_video);
        assertEquals("https://video.example/r1.mp4", video.jzDataSource.getCurrentUrl());
        assertEquals("第1课 天地人", video.jzDataSource.title);
        // Reaching the preparing state shows that playback was started for the opened course.
        assertEquals(Jzvd.STATE_PREPARING, video.state);
        // awaitTrack waits for the event with the given name and returns its fields; here they
        // carry the resource id and type.
        JsonObject played = awaitTrack("视频播放");
        assertEquals("r1", played.get("videoId").getAsString());
        assertEquals("课程教学", played.get("videoType").getAsString());
    }

    @Test
    public void courseListMarksTheCurrentCourseAndPlaysAnotherWhenPicked() {
        ResourcePlayActivity activity = open("r1", "p11");
        RecyclerView courses = activity.findViewById(R.id.rv_course);
        // The course list loads after the title, so the test waits for both courses before reading
        // rows.
        Loop.until(() -> courses.getAdapter().getItemCount() == 2);

        assertEquals(View.VISIBLE, row(courses, 0).findViewById(R.id.iv_playing).getVisibility());
        assertEquals(View.GONE, row(courses, 1).findViewById(R.id.iv_playing).getVisibility());
        // The other course's progress is shown as a percentage with two decimals.
        assertEquals("已看25.00%", ((TextView) row(courses, 1).findViewById(R.id.tv_progress)).getText().toString());

        // Picking another course reloads the screen's info in place, so the title, the video
        // address and the moved playing mark are each awaited.
        row(courses, 1).performClick();
        Loop.until(() -> text(activity, R.id.tv_title).equals("第2课 金木水火土"));
        assertEquals("https://video.example/r2.mp4", ((Jzvd) activity.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());
        Loop.until(() -> row(courses, 1).findViewById(R.id.iv_playing).getVisibility() == View.VISIBLE);
    }

    @Test
    public void courseTreeExpandsAndCollapsesAndPlaysThePickedCourse() {
        ResourcePlayActivity activity = open("r1", "p11");
        // The more-courses link opens the course tree in a dialog, which is awaited before it is
        // read.
        activity.findViewById(R.id.tv_more_course).performClick();
        Loop.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView tree = popup.findViewById(R.id.rv_more_course);

        // Three rows appear: the expanded unit node and its two courses, with the count of 2 shown
        // on the node. Row 1 is the current course.
        assertEquals(3, tree.getAdapter().getItemCount());
        assertEquals("第一单元", ((TextView) row(tree, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) row(tree, 0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, row(tree, 1).findViewById(R.id.iv_playing).getVisibility());
        assertEquals(View.GONE, row(tree, 2).findViewById(R.id.iv_playing).getVisibility());
        // Tapping the arrow collapses the unit to its single row, and a second tap expands it back
        // to three.
        row(tree, 0).findViewById(R.id.iv_arrow).performClick();
        assertEquals(1, tree.getAdapter().getItemCount());
        row(tree, 0).findViewById(R.id.iv_arrow).performClick();
        assertEquals(3, tree.getAdapter().getItemCount());

        // Row 2 is the second course; picking it dismisses the dialog and plays that course.
        row(tree, 2).performClick();
        assertFalse(popup.isShowing());
        Loop.until(() -> text(activity, R.id.tv_title).equals("第2课 金木水火土"));
    }

    @Test
    public void recommendedResourcesOpenTheirPlayer() {
        ResourcePlayActivity activity = open("r1", "p11");
        RecyclerView recommends = activity.findViewById(R.id.rv_resource_recommend);
        Loop.until(() -> recommends.getAdapter().getItemCount() == 2);
        // A recommended row shows its series name inside book-title marks, followed by the
        // subject.
        assertEquals("《精品课》 语文", ((TextView) row(recommends, 0).findViewById(R.id.tv_info)).getText().toString());

        row(recommends, 0).performClick();
        // The first recommendation opens the classic player with id and pointId extras. The second
        // opens this same player with resourceId and pointId extras.
        Intent classic = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassicResourcePlayActivity.class.getName(), classic.getComponent().getClassName());
        assertEquals("c1", classic.getStringExtra("id"));
        assertEquals("p1", classic.getStringExtra("pointId"));
        row(recommends, 1).performClick();
        Intent resource = shadowOf(app).getNextStartedActivity();
        assertEquals(ResourcePlayActivity.class.getName(), resource.getComponent().getClassName());
        assertEquals("r2", resource.getStringExtra("resourceId"));
        assertEquals("p12", resource.getStringExtra("pointId"));
    }

    @Test
    public void studyTaskSheetDownloadsAndOpensInThePdfViewer() {
        // The recording WeChat is installed, yet tapping the task sheet's share icon ends in the
        // PDF viewer rather than a WeChat request.
        PlayerData.weChat();
        ResourcePlayActivity activity = openWithStorage();
        RecyclerView tasks = activity.findViewById(R.id.rv_study_task);
        Loop.until(() -> tasks.getAdapter().getItemCount() == 1);
        assertEquals("学习任务单.pdf", ((TextView) row(tasks, 0).findViewById(R.id.tv_name)).getText().toString());

        row(tasks, 0).findViewById(R.id.iv_share).performClick();
        // A one-element array lets the lambda keep the intent it found, since locals captured by a
        // lambda must be effectively final.
        Intent[] started = new Intent[1];
        Loop.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PdfViewActivity.class.getName(), started[0].getComponent().getClassName());
        // The url extra holds a local path to the downloaded sheet, named after the course title.
        File sheet = new File(started[0].getStringExtra("url"));
        assertEquals("天地人.pdf", sheet.getName());
        assertTrue(sheet.exists());

        // Opening the viewer with that same intent shows the file loads as a two-page PDF.
        PdfViewActivity viewer = Robolectric.buildActivity(PdfViewActivity.class, started[0]).setup().get();
        assertEquals(2, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
    }

    @Test
    public void afterClassExerciseDownloadsAndSharesToWeChat() throws IOException {
        List<BaseReq> sent = PlayerData.weChat();
        ResourcePlayActivity activity = openWithStorage();
        RecyclerView exercises = activity.findViewById(R.id.rv_before_exercise);
        Loop.until(() -> exercises.getAdapter().getItemCount() == 1);
        assertEquals("课后练习.pdf", ((TextView) row(exercises, 0).findViewById(R.id.tv_name)).getText().toString());

        row(exercises, 0).findViewById(R.id.iv_share).performClick();
        Loop.until(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        File shared = new File(((WXFileObject) req.message.mediaObject).filePath);
        assertEquals("天地人练习.pdf", shared.getName());
        // ISO-8859-1 maps each byte to exactly one char, so the binary file's %PDF header can be
        // compared as text.
        assertTrue(new String(Files.readAllBytes(shared.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
    }

    @Test
    public void collectingTheResourceIsTrackedAndKeptForTheUser() {
        // The login flag and token are stored before opening, so the collect request is made as
        // that user.
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tk1001");
        ResourcePlayActivity activity = open("r1", "p11");
        View collection = activity.findViewById(R.id.iv_collection);
        assertFalse(collection.isSelected());

        collection.performClick();
        Loop.until(collection::isSelected);
        assertEquals("视频", awaitTrack("收藏").get("collectType").getAsString());
        // A second screen for the same resource starts with collection selected, so the collection
        // was kept for the user.
        assertTrue(open("r1", "p11").findViewById(R.id.iv_collection).isSelected());
    }

    @Test
    public void collectingWhileLoggedOutShowsTheServersMessage() {
        // Without stored login state, the collect request's error message is shown as the toast,
        // the icon stays unselected and no 收藏 event is tracked.
        ResourcePlayActivity activity = open("r1", "p11");
        View collection = activity.findViewById(R.id.iv_collection);

        collection.performClick();
        Loop.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未登录或登录已过期", Toasts.latest());
        assertFalse(collection.isSelected());
        assertNull(TestServer.track("收藏"));
    }

    @Test
    public void sharingTheResourceSendsItsAddressToWeChat() {
        ResourcePlayActivity activity = open("r1", "p11");
        // WxUtils.api has not been replaced yet, so the share shows the install-WeChat toast
        // instead of a dialog.
        activity.findViewById(R.id.iv_share).performClick();
        Loop.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请您先安装微信再分享！", Toasts.latest());

        List<BaseReq> sent = PlayerData.weChat();
        activity.findViewById(R.id.iv_share).performClick();
        // Tapping the dialog's WeChat icon sends the request before returning, so the list is read
        // without waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The shared web page address is the video address itself, and the message title is the
        // course title.
        assertEquals("https://video.example/r1.mp4", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("第1课 天地人", req.message.title);
        JsonObject shared = awaitTrack("分享");
        assertEquals("视频", shared.get("shareType").getAsString());
        assertEquals("微信好友", shared.get("shareChannel").getAsString());
    }

    /**
     * Builds the screen from its own getIntent, then waits until the title text is non-empty,
     * which marks the resource info as loaded.
     */
    private ResourcePlayActivity open(String resourceId, String pointId) {
        ResourcePlayActivity activity = Robolectric.buildActivity(ResourcePlayActivity.class,
                ResourcePlayActivity.getIntent(app, resourceId, pointId)).setup().get();
        Loop.until(() -> !text(activity, R.id.tv_title).isEmpty());
        return activity;
    }

    private ResourcePlayActivity openWithStorage() {
        // Mounted external storage and a granted write permission let the screen's download path
        // proceed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open("r1", "p11");
    }

    private static String text(ResourcePlayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at position, after laying the list out at full height. */
    static View row(RecyclerView list, int position) {
        // Measuring 1080 wide and up to 4000 tall, then laying out, binds every row that fits.
        // findViewHolderForAdapterPosition can then find rows beyond a first screen; a row still
        // unbound fails assertNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void sheetsNamedWithoutADotShowTheNameWholeAndAFailedDownloadClosesTheLoading() throws IOException {
        String data = new String(PlayerData.class.getResourceAsStream("/player-data.json").readAllBytes(), StandardCharsets.UTF_8);
        // Rewrites the served JSON so every entry whose name ends in .pdf just before a task.pdf
        // dataUrl loses that ending and points at gone.pdf instead. The download of that file then
        // fails.
        TestServer.load(data.replace(".pdf\", \"dataUrl\": \"{address}/files/task.pdf", "\", \"dataUrl\": \"{address}/files/gone.pdf"));
        ResourcePlayActivity activity = openWithStorage();
        RecyclerView tasks = activity.findViewById(R.id.rv_study_task);
        RecyclerView exercises = activity.findViewById(R.id.rv_before_exercise);
        Loop.until(() -> tasks.getAdapter().getItemCount() == 1 && exercises.getAdapter().getItemCount() == 1);
        // With no dot in the name, the whole name is shown after the list's label.
        assertEquals("学习任务单天地人", ((TextView) row(tasks, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("课后练习天地人练习", ((TextView) row(exercises, 0).findViewById(R.id.tv_name)).getText().toString());

        for (RecyclerView list : new RecyclerView[]{tasks, exercises}) {
            // Earlier toasts are cleared, so each list's wait sees its own failure toast.
            ShadowToast.reset();
            row(list, 0).findViewById(R.id.iv_share).performClick();
            Loop.until(() -> "下载失败".equals(Toasts.latest()));
            // A failed download must close the loading dialog as well as show the toast.
            assertFalse(activity.loadingDailog.isShowing());
        }
    }

    /** The text of the last toast; ToastUtils shows it in its own view. */
}
