/*
 * Drives the course-teaching page, which is page 2 of the Study tab's pager, through the shared
 * StudyTab helpers. open stores an optional section and grade, starts the home screen on RECORDS,
 * switches the pager and waits for the first course row. The tests cover the starting filter taken
 * from the stored names, and the popup's section, grade, subject and volume lists with confirm and
 * cancel. They also cover a filter with no matching course and server answers that arrive after
 * the activity is destroyed.
 */
package com.lanrelio.microschool.fragment;

import static com.lanrelio.microschool.fragment.StudyTab.H5;
import static com.lanrelio.microschool.fragment.StudyTab.assertOpened;
import static com.lanrelio.microschool.fragment.StudyTab.tap;
import static com.lanrelio.microschool.fragment.StudyTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.adapter.BaseEduSectionAdapter;
import com.lanrelio.microschool.databinding.FragmentBaseEduBinding;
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
public class BaseEduFragmentTest {

    /**
     * Two sections: the first has two grades, the second one. There are three courses, one each
     * for 小学/一年级/semester 0, 小学/二年级/semester 1 and 初中/六年级/semester 0. Only the second course
     * carries the ids that the opened address is built from. The assertions show semester_no 0 as
     * 第一学期 and 1 as 第二学期.
     */
    private static final String RECORDS = """
             "sections": [
               {"id": "s1", "name": "小学", "children": [
                 {"id": "g1", "name": "一年级", "children": [{"id": "sub1", "name": "语文"}, {"id": "sub2", "name": "数学"}]},
                 {"id": "g2", "name": "二年级", "children": [{"id": "sub1", "name": "语文"}]}]},
               {"id": "s2", "name": "初中", "children": [
                 {"id": "g6", "name": "六年级", "children": [{"id": "sub2", "name": "数学"}, {"id": "sub3", "name": "英语"}]}]}],
             "baseEduClasses": [
               {"section_name": "小学", "grade_name": "一年级", "subject_name": "语文", "semester_no": 0, "courseHour": "10", "resource_name": "一年级语文上册"},
               {"section_name": "小学", "grade_name": "二年级", "subject_name": "语文", "semester_no": 1, "courseHour": "9",
                "grade_id": "g2", "subject_id": "sub1", "edition_id": "e2", "textbook_id": "t2", "resource_name": "二年级语文下册"},
               {"section_name": "初中", "grade_name": "六年级", "subject_name": "数学", "semester_no": 0, "courseHour": "12", "resource_name": "六年级数学上册"}]
            """;

    @Test
    public void courseTeachingStartsOnTheStoredGradeFiltersAndOpensACourse() {
        FragmentBaseEduBinding page = open("初中", "六年级");
        // The label reads section·grade·semester·subject, where 全部 means no subject filter.
        assertEquals("初中·六年级·第一学期·全部", page.tvSelected.getText().toString());
        assertEquals("数学", text(page.rvBaseEdu, 0, R.id.tv_subject));
        assertEquals("初中 / 六年级 / 第一学期", text(page.rvBaseEdu, 0, R.id.tv_info));
        // courseHour "12" is shown with the 课时 suffix.
        assertEquals("12课时", text(page.rvBaseEdu, 0, R.id.tv_course_time));

        page.ivFilter.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView grades = popup.findViewById(R.id.rv_gradle);
        RecyclerView subjects = popup.findViewById(R.id.rv_subject);
        // The popup's lists load asynchronously, so the test waits. After tapping section 0, the
        // grade list holds 一年级 and 二年级, and the subject list for 一年级 reads 全部, 语文, 数学, with 语文 at
        // index 1.
        tap(popup.findViewById(R.id.rv_section), 0);
        Loop.until(() -> grades.getAdapter().getItemCount() == 2 && text(subjects, 1, R.id.tv_content).equals("语文"));
        // Grade 1 is 二年级, which has only 语文, so the subject list becomes 全部 plus 语文, two rows.
        tap(grades, 1);
        Loop.until(() -> subjects.getAdapter().getItemCount() == 2);
        assertEquals("全部", text(subjects, 0, R.id.tv_content));
        tap(subjects, 1);
        // Volume index 1 selects the second semester, matching semester_no 1 in the only 二年级
        // course.
        tap(popup.findViewById(R.id.rv_volume), 1);
        popup.findViewById(R.id.tv_confrim).performClick();

        // The label changes as soon as confirm is pressed, but the list reloads later, hence the
        // wait on the next line.
        assertEquals("小学·二年级·第二学期·语文", page.tvSelected.getText().toString());
        Loop.until(() -> text(page.rvBaseEdu, 0, R.id.tv_info).equals("小学 / 二年级 / 第二学期"));
        assertEquals(1, page.rvBaseEdu.getAdapter().getItemCount());
        tap(page.rvBaseEdu, 0);
        // The address is built from that course's grade_id, subject_id, edition_id, textbook_id
        // and semester_no; the page title is empty.
        assertOpened(WebViewActivity.class, H5 + "VideoVolume?gradeId=g2&subjectId=sub1&editionId=e2&textbookId=t2&semesterNo=1", "");
    }

    @Test
    public void withoutAStoredMatchTheFirstSectionAndGradeAreTaken() {
        // Stored names that match no section or grade fall back to the first section and its first
        // grade.
        FragmentBaseEduBinding page = open("高中", "十年级");
        assertEquals("小学·一年级·第一学期·全部", page.tvSelected.getText().toString());
        assertEquals("小学 / 一年级 / 第一学期", text(page.rvBaseEdu, 0, R.id.tv_info));
    }

    @Test
    public void cancelKeepsTheFilterAndThePendingPicksUntilConfirm() {
        // A null section means logged out with no stored names; the page then starts on the first
        // section and grade.
        FragmentBaseEduBinding page = open(null, null);
        assertEquals("小学·一年级·第一学期·全部", page.tvSelected.getText().toString());
        page.ivFilter.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView sections = popup.findViewById(R.id.rv_section);
        // Section 1 is 初中, whose first grade is 六年级; the wait confirms the grade list has followed
        // the pick.
        tap(sections, 1);
        Loop.until(() -> text(popup.findViewById(R.id.rv_gradle), 0, R.id.tv_content).equals("六年级"));
        popup.findViewById(R.id.tv_cancel).performClick();

        assertEquals("小学·一年级·第一学期·全部", page.tvSelected.getText().toString());
        assertEquals("小学 / 一年级 / 第一学期", text(page.rvBaseEdu, 0, R.id.tv_info));
        page.ivFilter.performClick();
        // The earlier `sections` reference still reflects the reopened popup, so the same dialog
        // is reused. The 初中 pick made before cancel is still selected, and confirm now applies it.
        assertTrue(((BaseEduSectionAdapter) sections.getAdapter()).getItem(1).isSelected());
        popup.findViewById(R.id.tv_confrim).performClick();
        assertEquals("初中·六年级·第一学期·全部", page.tvSelected.getText().toString());
        Loop.until(() -> text(page.rvBaseEdu, 0, R.id.tv_info).equals("初中 / 六年级 / 第一学期"));
    }

    @Test
    public void aFilterWithoutCoursesEmptiesTheList() {
        FragmentBaseEduBinding page = open(null, null);
        page.ivFilter.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Only the volume changes, to the second semester. 小学/一年级 has no course in that semester,
        // so the list must end up empty.
        tap(popup.findViewById(R.id.rv_volume), 1);
        popup.findViewById(R.id.tv_confrim).performClick();
        // The test settles instead of waiting for a count of 0, because a wait on 0 could pass
        // before the reload has even run.
        Loop.settle();
        assertEquals("小学·一年级·第二学期·全部", page.tvSelected.getText().toString());
        assertEquals(0, page.rvBaseEdu.getAdapter().getItemCount());
    }

    @Test
    public void confirmWhileASectionHasNoGradesKeepsTheLabel() {
        // The only section has no grades and no courses are given, so the test settles rather than
        // waiting for rows.
        HomePageActivity home = StudyTab.open("\"sections\": [{\"id\": \"s1\", \"name\": \"小学\"}]", null);
        StudyTab.<FragmentStudyBinding>binding(home, StudyFragment.class).vp.setCurrentItem(2);
        FragmentBaseEduBinding page = StudyTab.binding(home, BaseEduFragment.class);
        Loop.settle();
        String label = page.tvSelected.getText().toString();

        page.ivFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
        assertEquals(label, page.tvSelected.getText().toString());
    }

    @Test
    public void subjectsAnsweredAfterTheScreenIsGoneAreDropped() {
        // The activity is built here instead of through StudyTab.open so the test keeps its
        // controller and can destroy it.
        TestServer.load(StudyTab.data(RECORDS));
        AbSharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_first", false);
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        Loop.settle();

        StudyTab.<FragmentBaseEduBinding>binding(home.get(), BaseEduFragment.class).ivFilter.performClick();
        // Tapping a grade requests its subjects. Destroying before settling lets that answer
        // arrive after the screen is gone, and the test passes as long as nothing throws.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_gradle), 1);
        home.pause().stop().destroy();
        Loop.settle();
    }

    /** Opens the Study tab's 课程教学 page (pager page 2), logged in with a stored section and grade or logged out (null). */
    private static FragmentBaseEduBinding open(String section, String grade) {
        Application app = RuntimeEnvironment.getApplication();
        // Names are stored only for a logged-in run; the logged-out run keeps whatever was stored
        // before.
        if (section != null) {
            AbSharedUtil.putString(app, "sectionName", section);
            AbSharedUtil.putString(app, "gradeName", grade);
        }
        HomePageActivity home = StudyTab.open(RECORDS, section == null ? null : "tk1");
        StudyTab.<FragmentStudyBinding>binding(home, StudyFragment.class).vp.setCurrentItem(2);
        FragmentBaseEduBinding page = StudyTab.binding(home, BaseEduFragment.class);
        // Callers assert on row 0, so this waits until at least one course is bound.
        Loop.until(() -> page.rvBaseEdu.getAdapter().getItemCount() > 0);
        return page;
    }
}
