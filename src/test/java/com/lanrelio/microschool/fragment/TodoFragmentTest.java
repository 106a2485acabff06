/*
 * Tests the 待办 page inside the work tab. openTodo() loads three to-dos, opens the work tab, taps
 * its 待办 title and stores the page's group list in the static groups field, which group() and the
 * tests then read. The list holds one row per non-empty group, in the order overdue, open, done.
 * Each row has a header, a count (except in the done group) and its items. Tests fold headers,
 * tick items, tap rows and reload, then check the server changes and the redrawn rows. The h1000dp
 * qualifier makes the screen tall enough to lay out all three rows at once.
 */
package com.lanrelio.microschool.fragment;

import static com.lanrelio.microschool.fragment.ScheduleFragmentTest.texts;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.TODAY;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.data;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.openWorkTab;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.tapTitle;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.withText;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.work;
import static com.lanrelio.microschool.testing.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.Rows;
import com.lanrelio.microschool.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TodoFragmentTest {

    /**
     * Builds one to-do object by string concatenation with no escaping, so names must hold no
     * quotes or backslashes. In these tests status 0 means not done and 1 means done.
     */
    static String todo(String id, String name, String deadline, String priority, int status) {
        return "{\"userId\": \"1001\", \"id\": \"" + id + "\", \"name\": \"" + name + "\", \"deadline\": \"" + deadline
                + "\", \"priorityName\": \"" + priority + "\", \"status\": " + status + "}";
    }

    /** One to-do overdue, one open and one done. */
    static final String TODOS = data("\"todos\": [" + todo("t1", "提交社会实践计划", TODAY.plusDays(20) + " 18:00", "高", 0) + ", "
            + todo("t2", "阅读打卡", TODAY.minusDays(2) + " 20:00", "中", 0) + ", "
            + todo("t3", "体质健康测试", TODAY.minusDays(5) + " 12:00", "低", 1) + "]");

    /**
     * Static so that group() and the tests share it. Each openTodo call overwrites it.
     */
    static RecyclerView groups;

    static HomePageActivity openTodo() {
        TestServer.load(TODOS);
        HomePageActivity activity = openWorkTab().get();
        tapTitle(activity, "待办");
        for (Fragment page : work(activity).getChildFragmentManager().getFragments()) {
            if (page instanceof TodoFragment) {
                groups = page.getView().findViewById(R.id.rv_todo);
            }
        }
        // Three rows means every group has loaded: t2 is overdue (two days back, not done), t1 is
        // open (twenty days ahead) and t3 is done.
        Loop.until(() -> groups.getChildCount() == 3);
        return activity;
    }

    /** The group row whose header reads name. */
    static View group(String name) {
        // Only rows currently attached are searched. It returns the first row with any view
        // reading name, or null.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (withText(groups.getChildAt(i), name) != null) {
                return groups.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void todoTabShowsItsGroupsWithCountsAndItems() {
        openTodo();

        View overdue = groups.getChildAt(0);
        // The overdue item shows its deadline with 截止 appended, and the header is followed by a
        // count of 1. The open item's deadline has no suffix.
        assertEquals(Arrays.asList("已逾期", "1", "阅读打卡", TODAY.minusDays(2) + " 20:00 截止", "中"), texts(overdue));
        View open = groups.getChildAt(1);
        assertEquals(Arrays.asList("待完成", "1", "提交社会实践计划", TODAY.plusDays(20) + " 18:00", "高"), texts(open));
        // Only the 高 priority text is checked for the color_indactor colour.
        assertEquals(open.getResources().getColor(R.color.color_indactor), withText(open, "高").getCurrentTextColor());
        View done = groups.getChildAt(2);
        // The done group shows no count, and its item's rb_yuqi radio starts checked.
        assertEquals(Arrays.asList("已完成", "体质健康测试", TODAY.minusDays(5) + " 12:00", "低"), texts(done));
        assertTrue(((RadioButton) done.findViewById(R.id.rb_yuqi)).isChecked());
    }

    @Test
    public void tappingAGroupHeaderFoldsAndUnfoldsItsItems() {
        openTodo();
        View open = group("待完成");
        // rlyt_section is the header. Child 1 of the group row holds the items and switches
        // between GONE and VISIBLE on each click.
        open.findViewById(R.id.rlyt_section).performClick();
        assertEquals(View.GONE, ((ViewGroup) open).getChildAt(1).getVisibility());
        open.findViewById(R.id.rlyt_section).performClick();
        assertEquals(View.VISIBLE, ((ViewGroup) open).getChildAt(1).getVisibility());
    }

    @Test
    public void markingAnItemDoneChangesItOnTheServerAndReloadsTheList() {
        openTodo();
        // Ticking t1's radio sends a status change, which empties the open group and leaves two
        // rows.
        group("待完成").findViewById(R.id.rb_yuqi).performClick();

        Loop.until(() -> groups.getChildCount() == 2);
        assertEquals(JsonParser.parseString("[{\"id\": \"t1\", \"status\": 1, \"success\": true}]"), TestServer.todoChanges());
        assertEquals("已逾期", text(groups.getChildAt(0), R.id.tv_section));
        // After the reload t1 sits in the done group ahead of t3.
        assertEquals(Arrays.asList("已完成", "提交社会实践计划", TODAY.plusDays(20) + " 18:00", "高", "体质健康测试", TODAY.minusDays(5) + " 12:00", "低"),
                texts(groups.getChildAt(1)));
    }

    @Test
    public void tappingAnItemOpensItsDetailPage() {
        HomePageActivity activity = openTodo();
        ((View) withText(group("待完成"), "提交社会实践计划").getParent()).performClick();
        // The title's parent is the whole item row, and its click opens WebViewActivity on the
        // detail page for id t1.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlogdetail?id=t1", page.getStringExtra("url"));
    }

    @Test
    public void plusOpensTheNewTodoPage() {
        HomePageActivity activity = openTodo();
        ((View) groups.getParent()).findViewById(R.id.iv_new_todo).performClick();
        // iv_new_todo lives in the list's parent, not in a row, and its click starts the Backlog
        // page.
        assertEquals("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlog", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aListThatComesBackEmptyLeavesNoItems() {
        // Repeats openTodo step by step to keep the controller for pause and resume.
        TestServer.load(TODOS);
        ActivityController<HomePageActivity> controller = openWorkTab();
        tapTitle(controller.get(), "待办");
        for (Fragment page : work(controller.get()).getChildFragmentManager().getFragments()) {
            if (page instanceof TodoFragment) {
                groups = page.getView().findViewById(R.id.rv_todo);
            }
        }
        Loop.until(() -> groups.getChildCount() == 3);

        // After this the server answers with no to-dos, and the resume is expected to fetch the
        // list again.
        TestServer.load(data("\"todos\": []"));
        controller.pause().resume();
        // Both settle calls let the fetch and the list's row removal finish before counting. An
        // empty answer must clear all three rows.
        Loop.settle();
        Rows.settle();
        assertEquals(0, groups.getChildCount());
    }

    @Test
    public void aFoldedGroupShowsItsItemsAgainWhenTheListReloads() {
        openTodo();
        // The overdue group is folded first. The reload after ticking t1 must redraw it unfolded
        // with its item text present.
        group("已逾期").findViewById(R.id.rlyt_section).performClick();
        group("待完成").findViewById(R.id.rb_yuqi).performClick();

        Loop.until(() -> groups.getChildCount() == 2);
        assertEquals(Arrays.asList("已逾期", "1", "阅读打卡", TODAY.minusDays(2) + " 20:00 截止", "中"), texts(groups.getChildAt(0)));
    }

    @Test
    public void anOpenItemBoundToTheRowOfADoneOneIsNotMarked() {
        openTodo();
        // Takes the bound holder of t3 in the done group, whose radio is checked. The raw Adapter
        // cast on the next call lets that holder be passed to the open group's adapter.
        RecyclerView.ViewHolder row = ((RecyclerView) group("已完成").findViewById(R.id.rv_todo)).findViewHolderForAdapterPosition(0);
        assertTrue(((RadioButton) row.itemView.findViewById(R.id.rb_yuqi)).isChecked());

        ((RecyclerView.Adapter) ((RecyclerView) group("待完成").findViewById(R.id.rv_todo)).getAdapter()).onBindViewHolder(row, 0);
        // Binding position 0 of the open group onto that holder must show t1 with the radio
        // unchecked, so each bind sets the checked state whichever group last used the row.
        assertEquals("提交社会实践计划", text(row.itemView, R.id.tv_title));
        assertFalse(((RadioButton) row.itemView.findViewById(R.id.rb_yuqi)).isChecked());
    }
}
