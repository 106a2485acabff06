/*
 * Tests the week schedule of the work tab. It covers the hour-labelled grid with one column per
 * day holding lessons and agenda items, week and holiday names taken from terms, swiping between
 * weeks, the today button, the month picker, and the card popup for a tapped item. Data is built
 * from the lesson and agenda JSON builders plus data and term from WorkFragmentTest, then loaded
 * into TestServer. openWeek opens the work tab and waits until the grid has its eight columns.
 * texts, column, card and fling read or drive the views found under root, and Loop waits cover
 * answers that redraw the grid later.
 */
package com.lanrelio.microschool.fragment;

import static com.lanrelio.microschool.fragment.WorkFragmentTest.TODAY;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.data;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.openWorkTab;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.term;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.withText;
import static com.lanrelio.microschool.fragment.WorkFragmentTest.work;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;
import com.lanrelio.microschool.testing.WeChat;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {

    /** The calendar's weeks start on Sunday. */
    static final LocalDate SUNDAY = TODAY.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
    /**
     * The week's Saturday decides the month label, so a week that crosses into a new month shows
     * the later month.
     */
    static final String MONTH = DateTimeFormatter.ofPattern("yyyy.MM").format(SUNDAY.plusDays(6));

    /**
     * weekday follows DayOfWeek.getValue, Monday 1 to Sunday 7. A weeks value of "0" reads as 每周
     * on the course card.
     */
    static String lesson(String id, int weekday, String name, String start, String end) {
        return "{\"userId\": \"1001\", \"id\": \"" + id + "\", \"weekday\": " + weekday + ", \"name\": \"" + name + "\", \"shortName\": \"" + name
                + "\", \"classroom\": \"一(2)班\", \"weeks\": \"0\", \"show\": true, \"startTime\": \"" + start + "\", \"endTime\": \"" + end + "\"}";
    }

    /**
     * A single-day item. The combination fields join date and time with a space, as the card's 开始
     * and 结束 lines show.
     */
    static String agenda(String id, LocalDate day, String name, String start, String end) {
        return "{\"userId\": \"1001\", \"id\": \"" + id + "\", \"name\": \"" + name + "\", \"startDate\": \"" + day + "\", \"endDate\": \"" + day
                + "\", \"startTime\": \"" + start + "\", \"endTime\": \"" + end + "\", \"combinationStartTime\": \"" + day + " " + start
                + "\", \"combinationEndTime\": \"" + day + " " + end + "\", \"labelName\": \"会议\", \"reminderTimeName\": \"提前15分钟\","
                + " \"location\": \"一楼报告厅\", \"repeatingRuleName\": \"永不\", \"endRepeatDate\": \"\", \"description\": \"期末家长会\"}";
    }

    /** Today: two lessons, one overlapping a meeting, and an evening item; week 4 of the term. */
    static final String WEEK = data("\"terms\": [" + term(0, SUNDAY.minusDays(27), TODAY.plusDays(60)) + "],"
            + " \"lessons\": [" + lesson("l1", TODAY.getDayOfWeek().getValue(), "语文", "07:00", "07:40") + ", "
            + lesson("l2", TODAY.getDayOfWeek().getValue(), "数学", "09:00", "09:40") + "],"
            + " \"schedules\": [" + agenda("sc1", TODAY, "家长会", "09:20", "10:00") + ", " + agenda("sc2", TODAY, "晚自习", "18:30", "19:30") + ", "
            + agenda("sc3", TODAY.plusMonths(1).withDayOfMonth(1), "开学典礼", "08:00", "09:00") + "]");

    /**
     * The work fragment's view; every lookup below starts from it.
     */
    static View root(HomePageActivity activity) {
        return work(activity).getView();
    }

    /** The texts of the visible TextViews under view that show any, in drawing order. */
    static List<String> texts(View view) {
        // A view that is not VISIBLE cuts off its whole subtree, so nothing in a hidden view is
        // counted.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // TextView is tested first, so a TextView's own text is taken and nothing under it is
        // searched. Empty TextViews add nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The grid's column for a day (0 is Sunday); column 0 of the container holds the hour labels. */
    static ViewGroup column(HomePageActivity activity, int day) {
        // getChildAt(day + 1) skips the hour column. With 0 for Sunday, Saturday is child 7.
        return (ViewGroup) ((ViewGroup) root(activity).findViewById(R.id.llyt_cotainer)).getChildAt(day + 1);
    }

    static ViewGroup todayColumn(HomePageActivity activity) {
        // getValue runs from Monday 1 to Sunday 7, and % 7 turns Sunday into 0. For example, a
        // Wednesday maps to column 3, which is child 4.
        return column(activity, TODAY.getDayOfWeek().getValue() % 7);
    }

    static String text(HomePageActivity activity, int id) {
        return ((TextView) root(activity).findViewById(id)).getText().toString();
    }

    static void fling(HomePageActivity activity, float fromX, float toX) {
        View scroll = root(activity).findViewById(R.id.nestedScrollView);
        // Five events 10 ms apart: a down, three moves and an up, with x stepped evenly at y 100.
        // From 900 to 100 that gives 900, 700, 500, 300, 100.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, fromX + (toX - fromX) * i / 4, 100, 0));
        }
    }

    static HomePageActivity openWeek(String data) {
        TestServer.load(data);
        HomePageActivity activity = openWorkTab().get();
        // The week label must be filled and the container must hold eight children, the hour
        // column plus seven days, before tests read the grid.
        Loop.until(() -> !text(activity, R.id.tv_weeks).isEmpty() && ((ViewGroup) root(activity).findViewById(R.id.llyt_cotainer)).getChildCount() == 8);
        return activity;
    }

    /** Lets answers still on their way arrive for half a second. */
    static ListView firstListView(View view) {
        // Depth-first search of the view tree, returning the first ListView met in child order, or
        // null when the subtree holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstListView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View card(Dialog popup) {
        // The banner's ViewPager2 keeps its pages in a RecyclerView as its first child. The card
        // is the view laid out at the current item, waited for because paging lays out after the
        // dialog shows.
        Banner<?, ?> banner = popup.findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Loop.until(() -> pages.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem()) != null);
        return pages.getLayoutManager().findViewByPosition(banner.getViewPager2().getCurrentItem());
    }

    @Test
    public void weekGridDrawsHourLabelsAndTheWeeksCoursesBesideAgendaItems() {
        HomePageActivity activity = openWeek(WEEK);

        List<String> hours = new ArrayList<>();
        // Labels run from 07 to 19, two digits each, matching the WEEK items from 07:00 to 19:30.
        for (int h = 7; h <= 19; h++) {
            hours.add(String.format("%02d", h));
        }
        assertEquals(hours, texts(((ViewGroup) root(activity).findViewById(R.id.llyt_cotainer)).getChildAt(0)));
        assertEquals(Arrays.asList("语文", "数学", "家长会", "晚自习"), texts(todayColumn(activity)));
        // 20 dp in pixels. 数学 (09:00–09:40) overlaps 家长会 (09:20–10:00), so it is narrowed to this
        // strip and 家长会 is pushed right by the same amount; the lone 语文 keeps MATCH_PARENT.
        int strip = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        assertEquals(strip, withText(todayColumn(activity), "数学").getLayoutParams().width);
        assertEquals(strip, ((RelativeLayout.LayoutParams) withText(todayColumn(activity), "家长会").getLayoutParams()).leftMargin);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, withText(todayColumn(activity), "语文").getLayoutParams().width);
        // WEEK's term starts 27 days before this week's Sunday, which the tab names 第4周.
        assertEquals("第4周", text(activity, R.id.tv_weeks));
        assertEquals(MONTH, text(activity, R.id.tv_date));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM.dd");
        // The range runs from the week's Sunday to its Saturday, in MM.dd form.
        assertEquals(day.format(SUNDAY) + "-" + day.format(SUNDAY.plusDays(6)), text(activity, R.id.tv_semester));
    }

    @Test
    public void swipingTurnsTheWeekAndNamesHolidays() {
        // Term 0 ends the day before this week, volume 2 covers this week and volume 3 the next.
        // The lesson sits on weekday 3, Wednesday.
        HomePageActivity activity = openWeek(data("\"terms\": [" + term(0, SUNDAY.minusDays(90), SUNDAY.minusDays(1)) + ", "
                + term(2, SUNDAY, SUNDAY.plusDays(6)) + ", " + term(3, SUNDAY.plusDays(7), SUNDAY.plusDays(13)) + "],"
                + " \"lessons\": [" + lesson("l1", 3, "数学", "09:00", "09:40") + "]"));
        // A volume-2 week is named 寒假.
        assertEquals("寒假", text(activity, R.id.tv_weeks));

        // A right-to-left swipe turns to the next week, the volume-3 week named 暑假, where the
        // Wednesday lesson is drawn and the today button appears. The week after has no term and
        // reads 无周次, and a reverse swipe comes back.
        fling(activity, 900, 100);
        Loop.until(() -> text(activity, R.id.tv_weeks).equals("暑假") && column(activity, 3).getChildCount() > 0);
        assertEquals(View.VISIBLE, root(activity).findViewById(R.id.iv_today).getVisibility());
        fling(activity, 900, 100);
        Loop.until(() -> text(activity, R.id.tv_weeks).equals("无周次"));
        fling(activity, 100, 900);
        Loop.until(() -> text(activity, R.id.tv_weeks).equals("暑假") && column(activity, 3).getChildCount() > 0);
        // Settling lets late answers for weeks already passed finish, and the column must still
        // hold the lesson only once.
        Loop.settle();
        assertEquals(Arrays.asList("数学"), texts(column(activity, 3)));
    }

    @Test
    public void todayButtonReturnsToTheCurrentWeek() {
        HomePageActivity activity = openWeek(WEEK);
        fling(activity, 900, 100);
        Loop.until(() -> !text(activity, R.id.tv_weeks).equals("第4周"));

        // The today button brings back 第4周 with all four items and hides itself again.
        root(activity).findViewById(R.id.iv_today).performClick();
        Loop.until(() -> text(activity, R.id.tv_weeks).equals("第4周") && texts(todayColumn(activity)).size() >= 4);
        Loop.settle();
        assertEquals(Arrays.asList("语文", "数学", "家长会", "晚自习"), texts(todayColumn(activity)));
        assertEquals(View.GONE, root(activity).findViewById(R.id.iv_today).getVisibility());
    }

    @Test
    public void pickingAMonthJumpsToTheWeekOfItsFirstDay() {
        HomePageActivity activity = openWeek(WEEK);
        LocalDate first = TODAY.plusMonths(1).withDayOfMonth(1);
        String month = DateTimeFormatter.ofPattern("yyyy.MM").format(first);

        root(activity).findViewById(R.id.tv_date).performClick();
        // The month dialog's ListView is found anywhere under its decor view. Its first month is
        // the term start's month.
        ListView list = firstListView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        assertEquals(DateTimeFormatter.ofPattern("yyyy.MM").format(SUNDAY.minusDays(27)), items.get(0));
        // The month is clicked by index with no row view. The grid jumps to the week holding that
        // month's first day, where only 开学典礼 is drawn in its weekday column.
        list.performItemClick(null, items.indexOf(month), 0);

        Loop.until(() -> text(activity, R.id.tv_date).equals(month) && column(activity, first.getDayOfWeek().getValue() % 7).getChildCount() > 0);
        Loop.settle();
        assertEquals(Arrays.asList("开学典礼"), texts(column(activity, first.getDayOfWeek().getValue() % 7)));
    }

    @Test
    public void plusOpensTheNewAgendaPage() {
        HomePageActivity activity = openWeek(WEEK);
        // The plus icon starts a WebViewActivity on the agenda page with no id or date.
        root(activity).findViewById(R.id.iv_new_schedule).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://school.example/wisdom-edu-app-mobile/Agenda", page.getStringExtra("url"));
    }

    @Test
    public void tappingACourseOpensTheDaysCardsAtThatCourse() {
        HomePageActivity activity = openWeek(WEEK);
        // Tapping 数学 opens a popup whose current card is that course, with 每周 for weeks 0.
        withText(todayColumn(activity), "数学").performClick();
        View card = card(ShadowDialog.getLatestDialog());
        assertEquals("课程简称：数学\n上课班级：一(2)班\n上课周数：每周\n上课时间：09:00-09:40", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("课程", ((TextView) card.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void agendaCardShowsItsDetailsEditsAndSharesWhenWeChatIsInstalled() {
        HomePageActivity activity = openWeek(WEEK);
        withText(todayColumn(activity), "家长会").performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        View card = card(popup);
        assertEquals("开始：" + TODAY + " 09:20\n结束：" + TODAY + " 10:00\n标签：会议\n提醒：提前15分钟\n地点：一楼报告厅\n描述：期末家长会",
                ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        // Share stays hidden until WeChat is reported installed.
        assertEquals(View.GONE, card.findViewById(R.id.iv_share).getVisibility());

        // Edit starts the agenda page with the item's id and date, and closes the popup.
        card.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://edu-portal.example/wisdom-edu-app-mobile/Agenda?id=sc1&date=" + TODAY, edit.getStringExtra("url"));
        assertFalse(popup.isShowing());

        // After WeChat.install the same card shows share, which opens a dialog holding the WeChat
        // option.
        WeChat.install();
        withText(todayColumn(activity), "家长会").performClick();
        card(ShadowDialog.getLatestDialog()).findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(share.findViewById(R.id.iv_wechat) != null);
    }

    @Test
    public void weekAnswersArrivingAfterTheScreenIsClosedAreLeftUnused() {
        // Opens the tab without openWeek's wait. The test passes when answers reaching the
        // destroyed screen throw nothing.
        TestServer.load(WEEK);
        ActivityController<HomePageActivity> controller = openWorkTab();
        Loop.settle();
        controller.pause().resume();
        controller.pause().stop().destroy();
        Loop.settle();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void aCourseBoundToTheCardOfAnAgendaItemHasNoEditOrShare() {
        WeChat.install();
        HomePageActivity activity = openWeek(WEEK);
        withText(todayColumn(activity), "家长会").performClick();
        View card = card(ShadowDialog.getLatestDialog());
        // The card's parent is the banner's RecyclerView, so the same holder can be rebound to
        // other positions.
        RecyclerView pages = (RecyclerView) card.getParent();
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_edit).getVisibility());

        // Rebinds the agenda card's holder to positions 0, 1 and onward until it shows a course.
        // That checks a holder reused from an agenda item hides edit and share for the course.
        for (int position = 0; !((TextView) card.findViewById(R.id.tv_type)).getText().toString().equals("课程"); position++) {
            ((RecyclerView.Adapter) pages.getAdapter()).onBindViewHolder(pages.getChildViewHolder(card), position);
        }
        assertEquals(View.GONE, card.findViewById(R.id.iv_edit).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.iv_share).getVisibility());
    }
}
