/*
 * Drives the classic-course page, which is page 3 of the Study tab's pager. The tests cover the
 * starting filter taken from the stored section and grade, and narrowing by section, grade and
 * subject in the popup. They also check that a course opens the player with its id and pointId,
 * and that a filter with no courses empties the grid. Further tests press confirm before the
 * filter tree has loaded and destroy the screen before the tree is answered. The last test checks
 * that a row reused for a course without a picture doesn't keep the previous course's image.
 */
package com.lanrelio.microschool.fragment;

import static com.lanrelio.microschool.fragment.StudyTab.nextStarted;
import static com.lanrelio.microschool.fragment.StudyTab.tap;
import static com.lanrelio.microschool.fragment.StudyTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.databinding.FragmentClassicCourseBinding;
import com.lanrelio.microschool.databinding.FragmentStudyBinding;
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

@RunWith(RobolectricTestRunner.class)
public class ClassicCourseFragmentTest {

    @Test
    public void classicCoursesStartOnTheStoredGradeFilterAndOpenThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        AbSharedUtil.putString(app, "sectionName", "初中");
        AbSharedUtil.putString(app, "gradeName", "六年级");
        // The stored 初中/六年级 match s2/g6, whose two English courses c1 and c2 should be listed
        // first. c3 and c4 sit under 小学/二年级, split across two subjects.
        HomePageActivity home = StudyTab.open("""
                 "sections": [
                   {"id": "s1", "name": "小学", "children": [
                     {"id": "g1", "name": "一年级", "children": [{"id": "sub1", "name": "语文"}]},
                     {"id": "g2", "name": "二年级", "children": [{"id": "sub1", "name": "语文"}, {"id": "sub2", "name": "数学"}]}]},
                   {"id": "s2", "name": "初中", "children": [
                     {"id": "g6", "name": "六年级", "children": [{"id": "sub3", "name": "英语"}]}]}],
                 "classicCourses": [
                   {"id": "c1", "pointId": "p1", "sectionId": "s2", "gradeId": "g6", "subjectId": "sub3", "resourceName": "Unit 1 Family"},
                   {"id": "c2", "pointId": "p2", "sectionId": "s2", "gradeId": "g6", "subjectId": "sub3", "resourceName": "Unit 2 School"},
                   {"id": "c3", "pointId": "p3", "sectionId": "s1", "gradeId": "g2", "subjectId": "sub1", "resourceName": "拼音乐园"},
                   {"id": "c4", "pointId": "p4", "sectionId": "s1", "gradeId": "g2", "subjectId": "sub2", "resourceName": "100以内的加法"}]
                """, "tk1");
        StudyTab.<FragmentStudyBinding>binding(home, StudyFragment.class).vp.setCurrentItem(3);
        FragmentClassicCourseBinding page = StudyTab.binding(home, ClassicCourseFragment.class);
        Loop.until(() -> page.rvCourse.getAdapter().getItemCount() == 2);
        // Unlike the course-teaching page, this label has no semester part: it reads
        // section·grade·subject.
        assertEquals("初中·六年级·全部", page.tvSelected.getText().toString());
        assertEquals("Unit 1 Family", text(page.rvCourse, 0, R.id.tv_title));

        page.ivFilter.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // No wait follows these taps. The popup's grade and subject lists update at once from the
        // tree that has already loaded.
        tap(popup.findViewById(R.id.rv_section), 0);
        RecyclerView grades = popup.findViewById(R.id.rv_gradle);
        // 小学 has two grades, 一年级 and 二年级.
        assertEquals(2, grades.getAdapter().getItemCount());
        tap(grades, 1);
        RecyclerView subjects = popup.findViewById(R.id.rv_subject);
        // 二年级 has 语文 and 数学; the list adds 全部 in front, giving 3 rows.
        assertEquals(3, subjects.getAdapter().getItemCount());
        assertEquals("全部", text(subjects, 0, R.id.tv_content));
        // Index 1 is 语文 (sub1), and only c3 matches s1/g2/sub1, so one course remains.
        tap(subjects, 1);
        popup.findViewById(R.id.tv_confrim).performClick();

        assertEquals("小学·二年级·语文", page.tvSelected.getText().toString());
        Loop.until(() -> page.rvCourse.getAdapter().getItemCount() == 1);
        assertEquals("拼音乐园", text(page.rvCourse, 0, R.id.tv_title));
        tap(page.rvCourse, 0);
        // The player's extras come straight from the tapped course record: its id and its pointId.
        Intent next = nextStarted();
        assertEquals(ClassicResourcePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c3", next.getStringExtra("id"));
        assertEquals("p3", next.getStringExtra("pointId"));
    }

    /**
     * One section with two grades, where only the first grade, g1, has a course. The empty-grid
     * and early-confirm tests use this tree.
     */
    private static final String TREE = """
             "sections": [{"id": "s1", "name": "小学", "children": [
                 {"id": "g1", "name": "一年级", "children": [{"id": "sub1", "name": "语文"}]},
                 {"id": "g2", "name": "二年级", "children": [{"id": "sub2", "name": "数学"}]}]}],
             "classicCourses": [{"id": "c1", "pointId": "p1", "sectionId": "s1", "gradeId": "g1", "subjectId": "sub1", "resourceName": "拼音乐园"}]
            """;

    @Test
    public void aFilterWithoutCoursesEmptiesTheGrid() {
        HomePageActivity home = StudyTab.open(TREE, null);
        StudyTab.<FragmentStudyBinding>binding(home, StudyFragment.class).vp.setCurrentItem(3);
        FragmentClassicCourseBinding page = StudyTab.binding(home, ClassicCourseFragment.class);
        Loop.until(() -> page.rvCourse.getAdapter().getItemCount() == 1);

        page.ivFilter.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Picking 二年级 with the subject left at 全部 matches no course.
        tap(popup.findViewById(R.id.rv_gradle), 1);
        popup.findViewById(R.id.tv_confrim).performClick();
        // The test settles instead of waiting for 0 rows, because such a wait could pass before
        // the reload runs.
        Loop.settle();
        assertEquals("小学·二年级·全部", page.tvSelected.getText().toString());
        assertEquals(0, page.rvCourse.getAdapter().getItemCount());
    }

    @Test
    public void confirmBeforeTheFilterTreeArrivesKeepsTheLabel() {
        HomePageActivity home = StudyTab.open(TREE, null);
        // Settling before the page switch finishes the home screen's own loading. The page's
        // filter tree is requested only once the page is shown.
        Loop.settle();
        StudyTab.<FragmentStudyBinding>binding(home, StudyFragment.class).vp.setCurrentItem(3);
        FragmentClassicCourseBinding page = StudyTab.binding(home, ClassicCourseFragment.class);
        String label = page.tvSelected.getText().toString();

        // The popup opens and confirms in the same turn as the page switch, before the tree can be
        // answered. The label must stay as it was, and the courses still load afterwards.
        page.ivFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
        assertEquals(label, page.tvSelected.getText().toString());
        Loop.until(() -> page.rvCourse.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theFilterTreeAnsweredAfterTheScreenIsGoneIsDropped() {
        TestServer.load(StudyTab.data(TREE));
        AbSharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        Loop.settle();

        // Switching to the page starts the tree request, and the destroy on the next line happens
        // before that request is answered. The test passes if the settle after it throws nothing.
        StudyTab.<FragmentStudyBinding>binding(home.get(), StudyFragment.class).vp.setCurrentItem(3);
        home.pause().stop().destroy();
        Loop.settle();
    }

    @Test
    public void aCourseWithoutAPictureShowsNoneInTheRowOfOneWithAPicture() {
        Application app = RuntimeEnvironment.getApplication();
        AbSharedUtil.putString(app, "sectionName", "初中");
        AbSharedUtil.putString(app, "gradeName", "六年级");
        // The stored names select c1, the only course with a pictureUrl; the files entry supplies
        // the image data that the pictureUrl's file name points to. c3 is the course without a
        // picture.
        HomePageActivity home = StudyTab.open("""
                 "sections": [
                   {"id": "s1", "name": "小学", "children": [{"id": "g2", "name": "二年级", "children": [{"id": "sub1", "name": "语文"}]}]},
                   {"id": "s2", "name": "初中", "children": [{"id": "g6", "name": "六年级", "children": [{"id": "sub3", "name": "英语"}]}]}],
                 "classicCourses": [
                   {"id": "c1", "pointId": "p1", "sectionId": "s2", "gradeId": "g6", "subjectId": "sub3", "resourceName": "Unit 1 Family",
                    "pictureUrl": "{address}/files/a.png"},
                   {"id": "c3", "pointId": "p3", "sectionId": "s1", "gradeId": "g2", "subjectId": "sub1", "resourceName": "拼音乐园"}],
                 "files": {"a.png": "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg=="}
                """, "tk1");
        StudyTab.<FragmentStudyBinding>binding(home, StudyFragment.class).vp.setCurrentItem(3);
        FragmentClassicCourseBinding page = StudyTab.binding(home, ClassicCourseFragment.class);
        // This waits until row 0 exists and its image has actually been set, so the later null
        // check is not trivially true.
        Loop.until(() -> page.rvCourse.getAdapter().getItemCount() == 1 && page.rvCourse.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) page.rvCourse.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_course)).getDrawable() != null);

        page.ivFilter.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Section 0, grade 0 and subject 1 select 小学/二年级/语文, so c3 replaces c1 and can be bound
        // into the row that showed c1.
        tap(popup.findViewById(R.id.rv_section), 0);
        tap(popup.findViewById(R.id.rv_gradle), 0);
        tap(popup.findViewById(R.id.rv_subject), 1);
        popup.findViewById(R.id.tv_confrim).performClick();
        Loop.until(() -> text(page.rvCourse, 0, R.id.tv_title).equals("拼音乐园"));
        // A null drawable shows that binding a course without a picture clears the image left by
        // the earlier course.
        assertNull(((ImageView) page.rvCourse.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_course)).getDrawable());
    }
}
