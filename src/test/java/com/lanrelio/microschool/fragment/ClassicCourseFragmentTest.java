package com.lanrelio.microschool.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.utils.AbSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClassicCourseFragmentTest {

    @Test
    public void classicCoursesStartOnTheStoredGradeFilterAndOpenThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.load("""
                {"users": [{"id": "1001", "token": "tk1"}],
                 "versions": [{"edi_code": "11", "edi_num": "1.1.0", "edi_package": "", "edi_new_content": "", "edi_force_update": "0"}],
                 "terms": [{"volume": 0, "startDate": "2020-09-01", "endDate": "2099-01-22"}],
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
                   {"id": "c4", "pointId": "p4", "sectionId": "s1", "gradeId": "g2", "subjectId": "sub2", "resourceName": "100以内的加法"}]}
                """);
        AbSharedUtil.putBoolean(app, "is_first", false);
        AbSharedUtil.putBoolean(app, "is_login", true);
        AbSharedUtil.putString(app, "token", "tk1");
        AbSharedUtil.putString(app, "sectionName", "初中");
        AbSharedUtil.putString(app, "gradeName", "六年级");

        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(3);
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassicCourseFragment) page = f.getView();
        }
        RecyclerView grid = page.findViewById(R.id.rv_course);
        Loop.until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("初中·六年级·全部", text(page, R.id.tv_selected));
        assertEquals("Unit 1 Family", text(row(grid, 0), R.id.tv_title));

        page.findViewById(R.id.iv_filter).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        row(popup.findViewById(R.id.rv_section), 0).performClick();
        RecyclerView grades = popup.findViewById(R.id.rv_gradle);
        assertEquals(2, grades.getAdapter().getItemCount());
        row(grades, 1).performClick();
        RecyclerView subjects = popup.findViewById(R.id.rv_subject);
        assertEquals(3, subjects.getAdapter().getItemCount());
        assertEquals("全部", text(row(subjects, 0), R.id.tv_content));
        row(subjects, 1).performClick();
        popup.findViewById(R.id.tv_confrim).performClick();

        assertEquals("小学·二年级·语文", text(page, R.id.tv_selected));
        Loop.until(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("拼音乐园", text(row(grid, 0), R.id.tv_title));
        row(grid, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassicResourcePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c3", next.getStringExtra("id"));
        assertEquals("p3", next.getStringExtra("pointId"));
    }

    private static View row(RecyclerView list, int position) {
        Loop.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
