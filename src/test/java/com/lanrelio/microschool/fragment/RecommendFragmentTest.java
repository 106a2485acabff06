/*
 * Tests the 推荐 page of the study tab: the last-study list, the section, grade and semester pickers
 * with their base courses, today's live lesson, the recommended resources, and links that jump to
 * other tabs or pages. Server data is assembled from the SECTIONS and RECORDS JSON fragments,
 * wrapped by StudyTab.data and served by TestServer. open builds the home screen through
 * StudyTab.open and binds the fragment, while start keeps the ActivityController for lifecycle
 * tests. pick drives a picker dialog and assertPlayer checks the intent a tap started. Most checks
 * first wait with Loop.until, because the lists fill only once answers arrive.
 */
package com.lanrelio.microschool.fragment;

import static com.lanrelio.microschool.fragment.StudyTab.H5;
import static com.lanrelio.microschool.fragment.StudyTab.assertOpened;
import static com.lanrelio.microschool.fragment.StudyTab.nextStarted;
import static com.lanrelio.microschool.fragment.StudyTab.tap;
import static com.lanrelio.microschool.fragment.StudyTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.LoginWebViewActivity;
import com.lanrelio.microschool.activity.NoTitleWebViewActivity;
import com.lanrelio.microschool.activity.ResourcePlayActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.databinding.FragmentRecommendBinding;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /**
     * Today's date in the yyyyMMdd form that live entries carry, so a live built with it counts as
     * today's.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
    /**
     * Two sections: 小学 holds grades g1 and g2, and 初中 holds g6. There is one base course per grade
     * and volume, and only the 一年级 course carries resources. The trailing comma lets RECORDS or
     * other fields follow directly.
     */
    private static final String SECTIONS = """
            "sections": [
              {"id": "s1", "name": "小学", "children": [{"id": "g1", "name": "一年级", "children": []}, {"id": "g2", "name": "二年级", "children": []}]},
              {"id": "s2", "name": "初中", "children": [{"id": "g6", "name": "六年级", "children": []}]}],
            "baseCourses": [
              {"sectionId": "s1", "gradeId": "g1", "volume": "0", "subjectName": "语文", "sectionName": "小学", "gradeName": "一年级", "resourceName": "语文上册",
               "resourceInfo": [{"resourceId": "r1", "pointId": "p11", "name": "天地人", "dictionaryName": "第一单元"},
                                {"resourceId": "r2", "pointId": "p12", "name": "金木水火土", "dictionaryName": "第一单元"}]},
              {"sectionId": "s1", "gradeId": "g2", "volume": "0", "subjectName": "数学", "sectionName": "小学", "gradeName": "二年级", "resourceName": "数学上册"},
              {"sectionId": "s1", "gradeId": "g2", "volume": "1", "subjectName": "英语", "sectionName": "小学", "gradeName": "二年级", "resourceName": "英语下册"},
              {"sectionId": "s2", "gradeId": "g6", "volume": "0", "subjectName": "物理", "sectionName": "初中", "gradeName": "六年级", "resourceName": "物理上册"}],
            """;
    /**
     * Both study records belong to u1. One comes from 精品课 and one from 课程教学, which decides the
     * player each opens. recommends ends without a comma, so callers appending fields begin with
     * one.
     */
    private static final String RECORDS = """
            "studyRecords": [
              {"userId": "u1", "sourceName": "精品课", "resourceId": "c1", "pointId": "p1", "resourceName": "拼音乐园"},
              {"userId": "u1", "sourceName": "课程教学", "resourceId": "r1", "pointId": "p11", "resourceName": "天地人"}],
            "recommends": [{"id": "c1", "pointId": "p1", "resourceName": "拼音乐园"}, {"id": "c3", "pointId": "p3", "resourceName": "Unit 1 Family"}]
            """;

    private HomePageActivity home;
    private FragmentRecommendBinding recommend;

    @Test
    public void lastStudyRecordsOpenTheirPlayer() {
        open(SECTIONS + RECORDS, "tk1");

        // With token tk1 both u1 records are listed and the login group is hidden.
        Loop.until(() -> recommend.rvLastStudy.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, recommend.groupLogin.getVisibility());
        assertEquals("天地人", text(recommend.rvLastStudy, 1, R.id.tv_title));
        // A 精品课 record opens ClassicResourcePlayActivity with its resourceId in the id extra. A
        // 课程教学 record opens ResourcePlayActivity with a resourceId extra. Both pass pointId.
        tap(recommend.rvLastStudy, 0);
        assertPlayer(ClassicResourcePlayActivity.class, "id", "c1", "p1");
        tap(recommend.rvLastStudy, 1);
        assertPlayer(ResourcePlayActivity.class, "resourceId", "r1", "p11");
        recommend.tvMoreViewHistory.performClick();
        assertOpened(NoTitleWebViewActivity.class, H5 + "browsingHistory", "");
    }

    @Test
    public void loggedOutShowsLoginWhichOpensTheLoginPage() {
        // With no token the login group shows and the last-study group is hidden.
        open(SECTIONS + RECORDS, null);

        assertEquals(View.VISIBLE, recommend.groupLogin.getVisibility());
        assertEquals(View.GONE, recommend.groupLastStudy.getVisibility());
        recommend.tvLogin.performClick();
        assertOpened(LoginWebViewActivity.class, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/proxy/auth/login"
                + "?target=https://www.sh.smartedu.cn/wisdom-edu-app-mobile/custom/MyPage", "登录");
    }

    @Test
    public void pickersChooseSectionGradeAndSemesterAndShowTheirCourses() {
        // The section and grade stored before the screen is built preselect the pickers. That
        // leaves only the 物理 course of 初中 六年级, volume 0.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "sectionName", "初中");
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "gradeName", "六年级");
        open(SECTIONS + RECORDS, "tk1");

        Loop.until(() -> recommend.rvBaseClass.getAdapter().getItemCount() == 1);
        assertEquals("初中", recommend.tvSection.getText().toString());
        assertEquals("六年级", recommend.tvGrade.getText().toString());
        assertEquals("物理", text(recommend.rvBaseClass, 0, R.id.tv_subject));

        // Picking another section resets the grade to that section's first one, 一年级, and reloads
        // the courses. The info line joins section, grade and resource name with double-spaced
        // bars.
        pick(recommend.tvSection, "小学");
        Loop.until(() -> recommend.tvGrade.getText().toString().equals("一年级"));
        Loop.until(() -> text(recommend.rvBaseClass, 0, R.id.tv_subject).equals("语文"));
        assertEquals("小学  |  一年级  |  语文上册", text(recommend.rvBaseClass, 0, R.id.tv_info));
        pick(recommend.tvGrade, "二年级");
        Loop.until(() -> text(recommend.rvBaseClass, 0, R.id.tv_subject).equals("数学"));
        // 第二学期 selects volume 1, where 二年级 offers 英语 instead of 数学.
        pick(recommend.tvVolume, "第二学期");
        Loop.until(() -> text(recommend.rvBaseClass, 0, R.id.tv_subject).equals("英语"));
        assertEquals("第二学期", recommend.tvVolume.getText().toString());
    }

    @Test
    public void coursePreviewOpensThePlayer() {
        open(SECTIONS + RECORDS, null);
        // Logged out, the default choice lists the 一年级 语文 course. Its second resource, r2, fills
        // the second preview slot.
        Loop.until(() -> recommend.rvBaseClass.getAdapter().getItemCount() == 1);

        assertEquals("金木水火土", text(recommend.rvBaseClass, 0, R.id.tv_title_2));
        recommend.rvBaseClass.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_resource_2).performClick();
        assertPlayer(ResourcePlayActivity.class, "resourceId", "r2", "p12");
    }

    @Test
    public void todaysLiveLessonOpensItsLivePage() {
        // The live entry is dated TODAY, so the live group appears. Its gradeId 7 shows up as
        // GRADE_SEVEN in the page it opens.
        open(SECTIONS + RECORDS + ", \"lives\": [{\"date\": \"" + TODAY + "\", \"courseName\": \"古诗词鉴赏\", \"periods\": \"第3期\","
                + " \"teacherName\": \"王老师\", \"schoolName\": \"实验小学\", \"gradeId\": \"7\"}]", null);

        Loop.until(() -> recommend.tvLiveTitle.getText().toString().equals("古诗词鉴赏"));
        assertEquals(View.VISIBLE, recommend.groupLive.getVisibility());
        assertEquals("第3期", recommend.tvLiveTime.getText().toString());
        assertEquals("王老师", recommend.tvLiveTeacher.getText().toString());
        assertEquals("实验小学", recommend.tvLiveSchool.getText().toString());
        recommend.tvLiveBtn.performClick();
        assertOpened(WebViewActivity.class, "https://edu.bestv.cn/home/livePlay?entry=shwk&grade=GRADE_SEVEN", "");
    }

    @Test
    public void recommendedResourcesOpenTheClassicPlayer() {
        open(SECTIONS + RECORDS, null);

        Loop.until(() -> recommend.rvRecommendClass.getAdapter().getItemCount() == 2);
        // Recommendations are laid out in a two-column grid. Item 1 is c3, which the classic
        // player opens with the id extra.
        assertEquals(2, ((GridLayoutManager) recommend.rvRecommendClass.getLayoutManager()).getSpanCount());
        assertEquals("Unit 1 Family", text(recommend.rvRecommendClass, 1, R.id.tv_title));
        tap(recommend.rvRecommendClass, 1);
        assertPlayer(ClassicResourcePlayActivity.class, "id", "c3", "p3");
    }

    @Test
    public void moreAndGoStudyJumpToTheOtherTabs() {
        // Rewriting both records to u2 leaves none for the user behind tk1, so the empty prompt
        // replaces the last-study group.
        open(SECTIONS + RECORDS.replace("\"userId\": \"u1\"", "\"userId\": \"u2\""), "tk1");

        Loop.until(() -> recommend.groupEmptyRecord.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recommend.groupLastStudy.getVisibility());
        // The empty prompt and the more-class links move the pager to page 2; the more-recommend
        // links move it to page 3.
        assertJumps(recommend.tvEmptyRecord, 2);
        assertJumps(recommend.tvMoreClass, 2);
        assertJumps(recommend.ivMoreClass, 2);
        assertJumps(recommend.tvMoreRecommend, 3);
        assertJumps(recommend.ivMoreRecommend, 3);
        recommend.tvMoreFace.performClick();
        assertOpened(WebViewActivity.class, "https://www.sh.smartedu.cn/m-kzkt/#/teacherFacetoFace", "名师面对面");
    }

    @Test
    public void anExpiredTokenShowsNeitherRecordsNorTheEmptyPrompt() {
        // The token expired gets no records. The screen shows neither the empty prompt nor any
        // record, while the other lists still fill.
        open(SECTIONS + RECORDS, "expired");

        Loop.until(() -> recommend.rvRecommendClass.getAdapter().getItemCount() == 2
                && recommend.rvBaseClass.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, recommend.groupEmptyRecord.getVisibility());
        assertEquals(View.VISIBLE, recommend.groupLastStudy.getVisibility());
        assertEquals(0, recommend.rvLastStudy.getAdapter().getItemCount());
    }

    @Test
    public void currentSemesterIsPresetNoLessonTodayHidesLiveAndAnEmptyGradeEmptiesTheCourses() {
        // The data is changed in four ways. 七年级 is added to 初中 with no courses, 物理 moves to volume
        // 1, a live is added dated far in the past, and a volume-1 term covers today. So the
        // semester starts at 第二学期 and the live group stays hidden.
        open(SECTIONS.replace("\"name\": \"六年级\", \"children\": []}", "\"name\": \"六年级\", \"children\": []}, {\"id\": \"g7\", \"name\": \"七年级\", \"children\": []}")
                .replace("\"gradeId\": \"g6\", \"volume\": \"0\"", "\"gradeId\": \"g6\", \"volume\": \"1\"") + RECORDS
                + ", \"lives\": [{\"date\": \"20000101\", \"courseName\": \"古诗词鉴赏\", \"gradeId\": \"7\"}]"
                + ", \"terms\": [{\"volume\": 1, \"startDate\": \"2000-01-01\", \"endDate\": \"2099-12-31\"}]", null);

        Loop.until(() -> recommend.tvVolume.getText().toString().equals("第二学期"));
        Loop.until(() -> recommend.rvRecommendClass.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, recommend.groupLive.getVisibility());
        pick(recommend.tvSection, "初中");
        Loop.until(() -> text(recommend.rvBaseClass, 0, R.id.tv_subject).equals("物理"));
        // 七年级 has no course, so once answers settle the grade text changes and the course list is
        // empty.
        pick(recommend.tvGrade, "七年级");
        Loop.settle();
        assertEquals("七年级", recommend.tvGrade.getText().toString());
        assertEquals(0, recommend.rvBaseClass.getAdapter().getItemCount());
    }

    @Test
    public void aSemesterPickedWhileTheSectionHasNoGradesIsShown() {
        // A section with no children at all; picking a semester must still update its text.
        open("\"sections\": [{\"id\": \"s1\", \"name\": \"小学\"}]", null);

        pick(recommend.tvVolume, "第二学期");
        assertEquals("第二学期", recommend.tvVolume.getText().toString());
    }

    @Test
    public void anEmptyRecommendationAnswerKeepsTheShownOnesOpenable() {
        ActivityController<HomePageActivity> controller = start(SECTIONS + RECORDS);
        recommend = StudyTab.binding(controller.get(), RecommendFragment.class);
        Loop.until(() -> recommend.rvRecommendClass.getAdapter().getItemCount() == 2);

        // The regex replaces the rest of the recommends line, which is the last line of RECORDS,
        // with an empty list. Pause and resume then let the fragment ask again.
        TestServer.load(StudyTab.data(SECTIONS + RECORDS.replaceAll("\"recommends\": .*", "\"recommends\": []")));
        controller.pause().resume();
        Loop.settle();
        // Tapping the second item still shown must open c3, not fail on the empty answer.
        tap(recommend.rvRecommendClass, 1);
        assertPlayer(ClassicResourcePlayActivity.class, "id", "c3", "p3");
    }

    @Test
    public void answersArrivingAfterTheScreenIsGoneAreDropped() {
        // Answers still in flight when destroy runs are delivered by settle to the gone screen;
        // the test passes if nothing throws.
        ActivityController<HomePageActivity> controller = start(SECTIONS + RECORDS);
        controller.pause().resume();
        controller.pause().stop().destroy();
        Loop.settle();
    }

    /** From 推荐, the link moves the Study tab to the page. */
    private void assertJumps(View link, int page) {
        // Page 1 is set first so every jump starts from the same page. The always-true wait lets
        // that change take effect before the click.
        ViewPager pager = home.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        Loop.until(() -> true);
        link.performClick();
        // The pager may move after the click returns, so the target page is waited for.
        Loop.until(() -> pager.getCurrentItem() == page);
    }

    private void open(String records, String token) {
        // A null token opens the screen logged out.
        home = StudyTab.open(records, token);
        recommend = StudyTab.binding(home, RecommendFragment.class);
    }

    /** The home screen on records, logged out, once its answers are in, with the controller that resumes or ends it. */
    private static ActivityController<HomePageActivity> start(String records) {
        // Unlike open, no token is set, and the controller is returned for lifecycle steps.
        TestServer.load(StudyTab.data(records));
        AbSharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        // Waits for all answers, so callers start from a filled screen.
        Loop.settle();
        return controller;
    }

    /** Opens the field's picker, once the answers it is built from are in, and taps the option. */
    private static void pick(TextView field, String option) {
        // Settles first so the picker is built from answers already in.
        Loop.settle();
        field.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content view holds the ListView as its first child.
        ListView options = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < options.getCount(); i++) {
            // Options are compared with the given string by equality. performItemClick with a
            // freshly built row view at that position acts as a tap.
            if (options.getItemAtPosition(i).equals(option)) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                return;
            }
        }
        // Reached only when no option matches; the message names the missing one.
        throw new AssertionError("no option " + option);
    }

    private static void assertPlayer(Class<?> player, String idExtra, String id, String pointId) {
        // nextStarted from StudyTab gives the intent the last tap started.
        Intent intent = nextStarted();
        assertEquals(player.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(idExtra));
        assertEquals(pointId, intent.getStringExtra("pointId"));
    }

    @Test
    public void aCourseWithoutResourcesKeepsNoPreviewOfTheCourseBefore() {
        open(SECTIONS + RECORDS, null);
        Loop.until(() -> recommend.rvBaseClass.getAdapter().getItemCount() == 1);
        // 一年级 语文 shows 天地人 in the first preview slot.
        assertEquals("天地人", text(recommend.rvBaseClass, 0, R.id.tv_title_1));

        // 二年级 数学 has no resourceInfo. Both slots must come up blank rather than keep the 语文
        // titles, and tapping them starts nothing.
        pick(recommend.tvGrade, "二年级");
        Loop.until(() -> text(recommend.rvBaseClass, 0, R.id.tv_subject).equals("数学"));
        assertEquals("", text(recommend.rvBaseClass, 0, R.id.tv_title_1));
        assertEquals("", text(recommend.rvBaseClass, 0, R.id.tv_title_2));
        recommend.rvBaseClass.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_resource_1).performClick();
        recommend.rvBaseClass.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_resource_2).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
