package com.lanrelio.microschool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.adapter.BaseEduSectionAdapter;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseEduFragmentTest {

    private static final String DATA = """
            {"users": [{"id": "1001", "token": "tk1"}],
             "versions": [{"edi_code": "11", "edi_num": "1.1.0", "edi_package": "", "edi_new_content": "", "edi_force_update": "0"}],
             "terms": [{"volume": 0, "startDate": "2020-09-01", "endDate": "2099-01-22"}],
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
               {"section_name": "初中", "grade_name": "六年级", "subject_name": "数学", "semester_no": 0, "courseHour": "12", "resource_name": "六年级数学上册"}]}
            """;

    private final Context app = RuntimeEnvironment.getApplication();
    private HomePageActivity activity;
    private View page;

    @Before
    public void setUp() {
        TestServer.load(DATA);
        AbSharedUtil.putBoolean(app, "is_first", false);
    }

    @Test
    public void courseTeachingStartsOnTheStoredGradeFiltersAndOpensACourse() {
        logIn("初中", "六年级");
        openTab();
        assertEquals("初中·六年级·第一学期·全部", text(page, R.id.tv_selected));
        View course = row(page.findViewById(R.id.rv_base_edu), 0);
        assertEquals("数学", text(course, R.id.tv_subject));
        assertEquals("初中 / 六年级 / 第一学期", text(course, R.id.tv_info));
        assertEquals("12课时", text(course, R.id.tv_course_time));

        page.findViewById(R.id.iv_filter).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        row(popup.findViewById(R.id.rv_section), 0).performClick();
        RecyclerView grades = popup.findViewById(R.id.rv_gradle);
        RecyclerView subjects = popup.findViewById(R.id.rv_subject);
        Loop.until(() -> grades.getAdapter().getItemCount() == 2 && text(row(subjects, 1), R.id.tv_content).equals("语文"));
        row(grades, 1).performClick();
        Loop.until(() -> subjects.getAdapter().getItemCount() == 2);
        assertEquals("全部", text(row(subjects, 0), R.id.tv_content));
        row(subjects, 1).performClick();
        row(popup.findViewById(R.id.rv_volume), 1).performClick();
        popup.findViewById(R.id.tv_confrim).performClick();

        assertEquals("小学·二年级·第二学期·语文", text(page, R.id.tv_selected));
        RecyclerView list = page.findViewById(R.id.rv_base_edu);
        Loop.until(() -> text(row(list, 0), R.id.tv_info).equals("小学 / 二年级 / 第二学期"));
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/VideoVolume?gradeId=g2&subjectId=sub1&editionId=e2&textbookId=t2&semesterNo=1",
                next.getStringExtra("url"));
    }

    @Test
    public void withoutAStoredMatchTheFirstSectionAndGradeAreTaken() {
        logIn("高中", "十年级");
        openTab();
        assertEquals("小学·一年级·第一学期·全部", text(page, R.id.tv_selected));
        assertEquals("小学 / 一年级 / 第一学期", text(row(page.findViewById(R.id.rv_base_edu), 0), R.id.tv_info));
    }

    @Test
    public void cancelKeepsTheFilterAndThePendingPicksUntilConfirm() {
        openTab();
        RecyclerView list = page.findViewById(R.id.rv_base_edu);
        assertEquals("小学·一年级·第一学期·全部", text(page, R.id.tv_selected));
        page.findViewById(R.id.iv_filter).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView sections = popup.findViewById(R.id.rv_section);
        row(sections, 1).performClick();
        RecyclerView grades = popup.findViewById(R.id.rv_gradle);
        Loop.until(() -> text(row(grades, 0), R.id.tv_content).equals("六年级"));
        popup.findViewById(R.id.tv_cancel).performClick();

        assertEquals("小学·一年级·第一学期·全部", text(page, R.id.tv_selected));
        assertEquals("小学 / 一年级 / 第一学期", text(row(list, 0), R.id.tv_info));
        page.findViewById(R.id.iv_filter).performClick();
        assertTrue(((BaseEduSectionAdapter) sections.getAdapter()).getItem(1).isSelected());
        popup.findViewById(R.id.tv_confrim).performClick();
        assertEquals("初中·六年级·第一学期·全部", text(page, R.id.tv_selected));
        Loop.until(() -> text(row(list, 0), R.id.tv_info).equals("初中 / 六年级 / 第一学期"));
    }

    private void logIn(String section, String grade) {
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tk1");
        AbSharedUtil.putString(app, "sectionName", section);
        AbSharedUtil.putString(app, "gradeName", grade);
    }

    /** Opens the home screen and the Study tab's 课程教学 page (pager page 2); waits for its first courses. */
    private void openTab() {
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(2);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseEduFragment) page = f.getView();
        }
        RecyclerView list = page.findViewById(R.id.rv_base_edu);
        Loop.until(() -> list.getAdapter().getItemCount() > 0);
    }

    private static View row(RecyclerView list, int position) {
        Loop.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
