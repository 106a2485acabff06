/*
 * Shows one week of courses and personal schedule items as a timetable, driven by the week
 * calendar at the top. Each change of week (resume, swipe, the today button or gotoDate) resets
 * the shared lists and hour range, rebuilds the seven date strings and calls updateDateInfo.
 * updateDateInfo starts two parallel server requests, one for schedule items and one for courses.
 * Once both have answered with data, getLineHour widens the hour range, drawTimeLine builds the
 * hour labels, and drawContent merges both lists per day, groups overlapping events and places
 * them as text views in seven day columns. Tapping an event opens CardViewPopu with all of that
 * day's events.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.adapter.ScheduleBannerAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentScheduleBinding;
import com.lanrelio.microschool.entity.ScheduleListEntity;
import com.lanrelio.microschool.entity.WeekInfoEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.DateUtil;
import com.lanrelio.microschool.utils.TrackHelper;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that draws the weekly timetable and keeps it in step with the calendar view, the server
 * and the parent fragment manager.
 */
public class ScheduleFragment extends BaseFragment {

    /**
     * Cleared in onDestroy, so each network callback checks it for null before touching views.
     */
    private FragmentScheduleBinding binding;
    /**
     * Calendar days of the week on screen, as returned by the calendar view or the week-change
     * listener. updateDateInfo reads this field, not its parameter, to build the date strings.
     */
    private List<Calendar> currentWeekList;
    /**
     * One string per day of the shown week, made by DateUtil.time2string from each day's millis.
     * It is sent to both list requests and the week-info request, and handed to the parent in the
     * fragment result.
     */
    private ArrayList<String> releaseDates;
    private LinearLayout timeLine;
    /**
     * Per-day schedule (non-course) items from getScheduleList. After arrangeData they are
     * appended into the matching course day.
     */
    private List<ScheduleListEntity.DataBeanX> scheduleList = new ArrayList<>();
    /**
     * Per-day course items from getScheduleCourse. arrangeData flags each one as a course and uses
     * these day objects as the merged days.
     */
    private List<ScheduleListEntity.DataBeanX> scheduleCourse = new ArrayList<>();
    /**
     * Merged, start-time-sorted days that drawContent reads by index 0..6. It is cleared on every
     * refresh before being refilled.
     */
    private List<ScheduleListEntity.DataBeanX> schedulemix = new ArrayList<>();
    /**
     * The visible hour range starts at 8..18. getLineHour can only widen it, and every refresh
     * puts it back to these defaults.
     */
    private int minHour = 8;
    private int maxHour = 18;
    private int screenWidth;
    /**
     * Pixels per minute on the time axis, set in drawContent. One hour is 55pt: a 15pt label plus
     * its 20pt top and bottom margins.
     */
    private double minuteHeight;
    /**
     * Width of an hour label, measured in a post() callback once the label has been laid out.
     */
    private int timelineTextWidth;
    /**
     * The seven day columns, one RelativeLayout per weekday. They are created once and only
     * emptied afterwards.
     */
    private List<RelativeLayout> rowLayoutList = new ArrayList<>();
    /**
     * Hour range the time line was last built for. Both start at 0, which differs from the default
     * 8..18, so the first drawTimeLine always builds labels.
     */
    private int lastMinHour;
    private int lastMaxHour;
    /**
     * Set when the matching request's response has been handled. Whichever response arrives second
     * with data sees the other flag set and triggers getLineHour.
     */
    private boolean isCourseComplete;
    private boolean isScheduleComplete;
    private boolean isScheduleEmpty;
    private boolean isCourseEmpty;
    /**
     * Incremented for each requestClassList call and captured by both of its callbacks, so
     * responses from an older call are ignored.
     */
    private int classListRequest;

    public ScheduleFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Refreshes the timetable each time the fragment becomes visible again, so edits made
     * elsewhere are fetched anew.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing both flags first means a response still in flight from before cannot pair with
        // the new one.
        isCourseComplete = false;
        isScheduleComplete = false;
        schedulemix.clear();
        minHour = 8;
        maxHour = 18;
        // resetContent empties the day columns but keeps them, so drawContent can reuse them
        // instead of adding seven more.
        if (rowLayoutList != null) {
            resetContent();
        }
        if (releaseDates != null) {
            releaseDates.clear();
        }
        scheduleList.clear();
        scheduleCourse.clear();
        // Takes the week the calendar view currently shows and turns each day into the date string
        // format the server expects.
        currentWeekList = binding.calendarView.getCurrentWeekCalendars();
        releaseDates = new ArrayList<>();
        for (int i = 0; i < currentWeekList.size(); i++) {
            releaseDates.add(DateUtil.time2string(currentWeekList.get(i).getTimeInMillis()));
        }
        // Requests, and with them the fragment result, are only sent when the shared preference
        // marks the user as logged in.
        if (AbSharedUtil.getBoolean(getActivity(), "is_login", false)) {
            updateDateInfo(currentWeekList);
        }
    }

    /**
     * 获取当前周次
     */
    private void requestWeekInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dates", releaseDates);
        apiService.getCurrentWeek(AbSharedUtil.getString(getActivity(), "token"), params).enqueue(new Callback<WeekInfoEntity>() {
            @Override
            public void onResponse(Call<WeekInfoEntity> call, Response<WeekInfoEntity> response) {
                // The fragment may have been destroyed while the call was running.
                if (binding == null) return;
                if (response.code() == 200) {
                    WeekInfoEntity weekInfoEntity = response.body();
                    if (weekInfoEntity.getStatus().equals("200") && weekInfoEntity.getData() != null) {
                        if (weekInfoEntity.getData().getVolume() == 0 || weekInfoEntity.getData().getVolume() == 1) {
                            binding.tvWeeks.setText(String.format("第%s周", weekInfoEntity.getData().getWeekNum()));
                        } else if (weekInfoEntity.getData().getVolume() == 2) {
                            binding.tvWeeks.setText("寒假");
                        } else if (weekInfoEntity.getData().getVolume() == 3) {
                            binding.tvWeeks.setText("暑假");
                        } else {
                            binding.tvWeeks.setText("无周次");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WeekInfoEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    /**
     * 获取日程
     *
     * @param dates 周
     */
    private void requestClassList(List<String> dates) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("releaseDates", dates);
        // 今 and gotoDate fetch again after the week change has fetched: only the latest pair is drawn
        final int request = ++classListRequest;
        apiService.getScheduleList(AbSharedUtil.getString(getActivity(), "token"), params).enqueue(new Callback<ScheduleListEntity>() {
            @Override
            public void onResponse(Call<ScheduleListEntity> call, Response<ScheduleListEntity> response) {
                if (binding == null) return;
                // A response whose number is older than classListRequest belongs to a superseded
                // week and is dropped without setting any flag.
                if (response.code() == 200 && request == classListRequest) {
                    ScheduleListEntity scheduleListEntity = response.body();
                    if (scheduleListEntity.getStatus().equals("200") && scheduleListEntity.getData() != null && scheduleListEntity.getData().size() > 0) {
                        scheduleList = scheduleListEntity.getData();
                        // If the course response is not in yet, isScheduleEmpty is set here even
                        // though the list holds data; drawing waits for the course response.
                        if (scheduleList.size() > 0 && isCourseComplete) {
                            getLineHour();
                        } else {
                            isScheduleEmpty = true;
                        }
                    }
                    // Set for every current 200 response, also when the body holds no days, so the
                    // course callback can still draw its side alone.
                    isScheduleComplete = true;
                }
            }

            @Override
            public void onFailure(Call<ScheduleListEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
        // Mirror of the schedule callback. Courses go to scheduleCourse and its completion flag is
        // isCourseComplete.
        apiService.getScheduleCourse(AbSharedUtil.getString(getActivity(), "token"), params).enqueue(new Callback<ScheduleListEntity>() {
            @Override
            public void onResponse(Call<ScheduleListEntity> call, Response<ScheduleListEntity> response) {
                if (binding == null) return;
                if (response.code() == 200 && request == classListRequest) {
                    ScheduleListEntity scheduleListEntity = response.body();
                    if (scheduleListEntity.getStatus().equals("200") && scheduleListEntity.getData() != null && scheduleListEntity.getData().size() > 0) {
                        scheduleCourse = scheduleListEntity.getData();
                        if (scheduleCourse.size() > 0 && isScheduleComplete) {
                            getLineHour();
                        } else {
                            isCourseEmpty = true;
                        }
                    }
                    isCourseComplete = true;
                }
            }

            @Override
            public void onFailure(Call<ScheduleListEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    /**
     * Builds schedulemix from the two fetched lists. Courses are flagged first so drawContent can
     * tell them apart after merging. Each merged day's items are then sorted by start-time string.
     * Because the strings are zero-padded "HH:mm", "08:30" sorts before "13:00". drawContent's
     * overlap grouping relies on this order.
     */
    private void arrangeData() {
        if (scheduleCourse != null && scheduleCourse.size() > 0) {
            for (ScheduleListEntity.DataBeanX dataBeanX : scheduleCourse) {
                if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                    for (int i = 0; i < dataBeanX.getData().size(); i++) {
                        dataBeanX.getData().get(i).setCourse(true);
                    }
                }
            }
        }
        // Days are paired by position: course day i is merged with schedule day i. The merged day
        // object is the course object, which keeps its course flags. A side that came back empty
        // has no days, so the other side's days are drawn alone.
        if (scheduleCourse.isEmpty()) {
            // With no course days, the schedule days take their place and scheduleList becomes
            // empty, so the loop below copies nothing twice.
            scheduleCourse = scheduleList;
            scheduleList = new ArrayList<>();
        }
        for (int i = 0; i < scheduleCourse.size(); i++) {
            ScheduleListEntity.DataBeanX data = scheduleCourse.get(i);
            List<ScheduleListEntity.DataBeanX.DataBean> dataList = data.getData();
            // Days with a null item list get the schedule day's list or an empty one, so the sort
            // and drawContent never meet null.
            if (dataList != null) {
                if (i < scheduleList.size() && scheduleList.get(i).getData() != null) {
                    dataList.addAll(scheduleList.get(i).getData());
                }
            } else {
                if (i < scheduleList.size() && scheduleList.get(i).getData() != null) {
                    data.setData(scheduleList.get(i).getData());
                } else {
                    data.setData(new ArrayList<>());
                }
            }

            Collections.sort(data.getData(), new Comparator<ScheduleListEntity.DataBeanX.DataBean>() {
                @Override
                public int compare(ScheduleListEntity.DataBeanX.DataBean o1, ScheduleListEntity.DataBeanX.DataBean t1) {
                    return o1.getStartTime().compareTo(t1.getStartTime());
                }
            });
            schedulemix.add(data);
        }
    }

    /**
     * Scans every item of both lists and widens minHour and maxHour to cover them, then draws. The
     * hour is taken from the first two characters of each time. "09:30" gives "09", then "9";
     * "9:30" gives "9:", then "9". An end hour of 0 counts as midnight and sets maxHour to 24. An
     * end of "19:15" turns the default 18 into 19. A time shorter than two characters or not
     * starting with digits makes substring or parseInt throw.
     */
    private void getLineHour() {
        for (int i = 0; i < scheduleList.size(); i++) {
            ScheduleListEntity.DataBeanX dataBeanX = scheduleList.get(i);
            List<ScheduleListEntity.DataBeanX.DataBean> dataList = dataBeanX.getData();
            if (dataList != null && dataList.size() > 0) {
                for (int j = 0; j < dataList.size(); j++) {
                    int min;
                    String startTime = dataList.get(j).getStartTime();
                    String startHour = startTime.substring(0, 2);
                    if (String.valueOf(startHour.charAt(0)).equals("0")) {
                        startHour = startHour.substring(1, 2);
                    }
                    if (startHour.contains(":")) {
                        startHour = startHour.replace(":", "");
                    }
                    min = Integer.parseInt(startHour);
                    if (min < minHour) {
                        minHour = min;
                    }
                    String endTime = dataList.get(j).getEndTime();
                    String endTimeHour = endTime.substring(0, 2);
                    if (String.valueOf(endTimeHour.charAt(0)).equals("0")) {
                        endTimeHour = endTimeHour.substring(1, 2);
                    }
                    if (endTimeHour.contains(":")) {
                        endTimeHour = endTimeHour.replace(":", "");
                    }
                    int max = Integer.parseInt(endTimeHour);
                    // Midnight end times are read as 24 so the time line runs to the end of the
                    // day.
                    if (max == 0) {
                        maxHour = 24;
                    } else {
                        if (max > maxHour && max <= 24) {
                            maxHour = max;
                        }
                    }
                }
            }
        }
        // Same scan for the course list.
        for (int i = 0; i < scheduleCourse.size(); i++) {
            ScheduleListEntity.DataBeanX dataBeanX = scheduleCourse.get(i);
            List<ScheduleListEntity.DataBeanX.DataBean> dataList = dataBeanX.getData();
            if (dataList != null && dataList.size() > 0) {
                for (int j = 0; j < dataList.size(); j++) {
                    int min;
                    String startTime = dataList.get(j).getStartTime();
                    String startHour = startTime.substring(0, 2);
                    if (String.valueOf(startHour.charAt(0)).equals("0")) {
                        startHour = startHour.substring(1, 2);
                    }
                    if (startHour.contains(":")) {
                        startHour = startHour.replace(":", "");
                    }
                    min = Integer.parseInt(startHour);
                    if (min < minHour) {
                        minHour = min;
                    }
                    String endTime = dataList.get(j).getEndTime();
                    String endTimeHour = endTime.substring(0, 2);
                    if (String.valueOf(endTimeHour.charAt(0)).equals("0")) {
                        endTimeHour = endTimeHour.substring(1, 2);
                    }
                    if (endTimeHour.contains(":")) {
                        endTimeHour = endTimeHour.replace(":", "");
                    }
                    int max = Integer.parseInt(endTimeHour);
                    if (max == 0) {
                        maxHour = 24;
                    } else {
                        if (max > maxHour) {
                            maxHour = max;
                        }
                    }
                }
            }
        }
        // Both flags are cleared after drawing, so a later response of the same request cannot
        // draw a second time on its own.
        drawTimeLine();
        isCourseComplete = false;
        isScheduleComplete = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the binding, wires up the views and records a page-view tracking event before
        // returning the root.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentScheduleBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        TrackHelper.getInstance(getActivity()).track("日程", "页面浏览");
        return root;
    }

    /**
     * Sets the calendar range, the week-change listener, the today button, the new-schedule link
     * and the horizontal swipe on the timetable area.
     */
    private void initView() {
        screenWidth = ScreenUtils.getScreenWidth();

        // Limits the calendar to the years 1900 to 2100.
        binding.calendarView.setRange(1900, 1, 1, 2100, 12, 31);

        //设置日期变化监听
        binding.calendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            // Runs when the calendar lands on another week, by swipe or by a scroll call. It
            // resets the same state as onResume and fetches the new week. It does not check the
            // login flag, and it expects releaseDates to have been created by onResume. The today
            // button is hidden while one of the week's days is today. An empty week list leaves
            // containsToday true and hides it.
            @Override
            public void onWeekChange(List<Calendar> weekCalendars) {
                isCourseComplete = false;
                isScheduleComplete = false;
                schedulemix.clear();
                minHour = 8;
                maxHour = 18;
                resetContent();
                releaseDates.clear();
                scheduleList.clear();
                scheduleCourse.clear();
                // Must be set before updateDateInfo, which reads currentWeekList rather than its
                // argument.
                currentWeekList = weekCalendars;
                updateDateInfo(weekCalendars);

                boolean containsToday = true;
                for (int i = 0; i < weekCalendars.size(); i++) {
                    if (weekCalendars.get(i).isCurrentDay()) {
                        containsToday = true;
                        break;
                    }
                    containsToday = false;
                }
                if (containsToday) {
                    binding.ivToday.setVisibility(View.GONE);
                } else {
                    binding.ivToday.setVisibility(View.VISIBLE);
                }
            }
        });

        // Scrolls back to today's week and reloads it with the same reset steps as onResume,
        // without the login check.
        binding.ivToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.calendarView.scrollToCurrent();
                binding.ivToday.setVisibility(View.GONE);
                isCourseComplete = false;
                isScheduleComplete = false;
                schedulemix.clear();
                minHour = 8;
                maxHour = 18;
                if (rowLayoutList != null) {
                    resetContent();
                }
                if (releaseDates != null) {
                    releaseDates.clear();
                }
                scheduleList.clear();
                scheduleCourse.clear();
                currentWeekList = binding.calendarView.getCurrentWeekCalendars();
                releaseDates = new ArrayList<>();
                for (int i = 0; i < currentWeekList.size(); i++) {
                    releaseDates.add(DateUtil.time2string(currentWeekList.get(i).getTimeInMillis()));
                }
                updateDateInfo(currentWeekList);
            }
        });

        binding.ivNewSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page for adding a new schedule item in the in-app web view.
                ActivityUtils.startActivity(WebViewActivity.getIntent(getActivity(), "https://school.example/wisdom-edu-app-mobile/Agenda", ""));
            }
        });

        // 创建手势检测器
        GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            // A swipe counts only when it moves more than 250 px horizontally, more than
            // vertically, and faster than 100 px/s. A 300 px right swipe at 500 px/s goes to the
            // previous week.
            private static final int SWIPE_THRESHOLD = 250;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null when the gesture began outside this detector's
                // stream.
                if (e1 == null || e2 == null) return false;

                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();

                if (Math.abs(diffX) > Math.abs(diffY) &&
                        Math.abs(diffX) > SWIPE_THRESHOLD &&
                        Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {

                    if (diffX > 0) {
                        // 向右滑动 - 上一页
                        binding.calendarView.scrollToPre();
                    } else {
                        // 向左滑动 - 下一页
                        binding.calendarView.scrollToNext();
                    }
                    return true;
                }
                return false;
            }
        });

        // The touch listener returns true only for a recognized horizontal fling, so vertical
        // scrolling still reaches the NestedScrollView.
        binding.nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 首先将事件传递给手势检测器
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // 如果手势检测器没有消费事件，则让NestedScrollView正常处理
                return false;
            }
        });

    }

    /**
     * Clears the day views, rebuilds releaseDates from currentWeekList, starts the list and
     * week-info requests, then publishes a month label. The label is the next month when the
     * week's first day lies within six days of its month's end, so the seventh day falls in the
     * next month. A 31-day month switches from day 26 (26 + 6 = 32), a 30-day month from 25, and
     * February from 23, or from 24 in a leap year. A week starting on the 27th of month 12 gives
     * year + 1 and "01".
     */
    private void updateDateInfo(List<Calendar> weekCalendars) {
        // Index 0 is skipped. Every other child of the container is emptied but left in place.
        for (int i = 1; i < binding.llytCotainer.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) binding.llytCotainer.getChildAt(i);
            viewGroup.removeAllViewsInLayout();
        }
        releaseDates.clear();
        for (int i = 0; i < currentWeekList.size(); i++) {
            releaseDates.add(DateUtil.time2string(currentWeekList.get(i).getTimeInMillis()));
        }
        // The requests are started before the label is computed. Their callbacks run later on the
        // main thread, after this method returns.
        requestClassList(releaseDates);
        requestWeekInfo();
        int currentYear = weekCalendars.get(0).getYear();
        int currentMonth = weekCalendars.get(0).getMonth();
        int currentDay = weekCalendars.get(0).getDay();
        int nextMonth = currentMonth;
        int nextYear = currentYear;
        if (currentMonth == 2) {
            if (weekCalendars.get(0).isLeapYear()) {
                if (currentDay >= 24) {
                    nextMonth = currentMonth + 1;
                }
            } else {
                if (currentDay >= 23) {
                    nextMonth = currentMonth + 1;
                }
            }
        } else if (currentMonth == 1 || currentMonth == 3 || currentMonth == 5 || currentMonth == 7 || currentMonth == 8 || currentMonth == 10 || currentMonth == 12) {
            if (currentDay >= 26) {
                if (currentMonth != 12) {
                    nextMonth = currentMonth + 1;
                } else {
                    nextYear = currentYear + 1;
                    nextMonth = 1;
                }
            }
        } else {
            if (currentDay >= 25) {
                if (currentMonth != 12) {
                    nextMonth = currentMonth + 1;
                } else {
                    nextYear = currentYear + 1;
                    nextMonth = 1;
                }
            }
        }
        String date = nextYear + "." + String.format("%02d", nextMonth);
        Bundle bundle = new Bundle();
        bundle.putString("bundleKey", date);
        // Index 6 is the week's last day, so this assumes a seven-day week list. The bundle goes
        // to the parent's listener under "requestKey".
        bundle.putLong("time", weekCalendars.get(6).getTimeInMillis());
        bundle.putStringArrayList("weekdays", releaseDates);
        getParentFragmentManager().setFragmentResult("requestKey", bundle);
    }

    /**
     * Creates the hour column once, as a container child one eighth of the screen wide. It
     * rebuilds the labels only when the hour range changed since the last build, then always draws
     * the events.
     */
    private void drawTimeLine() {
        if (timeLine == null) {
            timeLine = new LinearLayout(getActivity());
            binding.llytCotainer.addView(timeLine);
        } else {
            if (lastMaxHour != maxHour || lastMinHour != minHour) {
                timeLine.removeAllViews();
            }
        }
        timeLine.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth / 8, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeLine.setLayoutParams(layoutParams);
        timeLine.setFitsSystemWindows(true);
        // One label per hour from minHour to maxHour inclusive. The default 8..18 gives 11 labels
        // and 0..24 gives 25. Each label with its margins takes the 55pt that minuteHeight assumes
        // per hour.
        if (maxHour >= minHour && (lastMaxHour != maxHour || lastMinHour != minHour)) {
            for (int i = minHour; i < maxHour + 1; i++) {
                final TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AdaptScreenUtils.pt2Px(15));
                layoutParams1.setMargins(AdaptScreenUtils.pt2Px(20), AdaptScreenUtils.pt2Px(20), AdaptScreenUtils.pt2Px(12), AdaptScreenUtils.pt2Px(20));
                textView.setText(String.format("%02d", i));
                textView.setTextSize(11);
                textView.setTextColor(0xff7e8299);
                textView.setLayoutParams(layoutParams1);
                timeLine.addView(textView);
                // getWidth is 0 until layout has run, so the width is read in a posted callback.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        timelineTextWidth = textView.getWidth();
                    }
                });
            }
            // Remembering the range lets the next draw with the same hours keep the existing
            // labels.
            lastMinHour = minHour;
            lastMaxHour = maxHour;
        }
        drawContent();
    }

    /**
     * 返回与当前事件有交集的事件列表
     *
     * @param currentEvent    当前事件
     * @param existingEvents  目标日期已经展示的事件
     * @return 与当前事件有交集的事件列表
     */
    private List<ScheduleListEntity.DataBeanX.DataBean> findIntersectingEvents(
            ScheduleListEntity.DataBeanX.DataBean currentEvent,
            List<ScheduleListEntity.DataBeanX.DataBean> existingEvents
    ) {
        List<ScheduleListEntity.DataBeanX.DataBean> intersectingEvents = new ArrayList<>();
        for (ScheduleListEntity.DataBeanX.DataBean existingEvent : existingEvents) {
            if (currentEvent.equals(existingEvent)) {
                intersectingEvents.add(currentEvent);
                continue;
            }
            if (currentEvent.equals(existingEvent)) continue;
            if (doEventsIntersect(currentEvent, existingEvent)) {
                intersectingEvents.add(existingEvent);
            }
        }
        if (intersectingEvents.size() == 1) {
            intersectingEvents.clear();
        }
        return intersectingEvents;
    }

    /**
     * 计算两个时间段是否有交集
     *
     * @param event1 事件1
     * @param event2 事件2
     * @return true 表示有交集
     */
    private boolean doEventsIntersect(ScheduleListEntity.DataBeanX.DataBean event1, ScheduleListEntity.DataBeanX.DataBean event2) {
        String startTime1 = event1.getStartTime();
        String endTime1 = event1.getEndTime();
        String startTime2 = event2.getStartTime();
        String endTime2 = event2.getEndTime();
        int event1StartHour = Integer.parseInt(startTime1.split(":")[0]);
        int event1StartMinute = Integer.parseInt(startTime1.split(":")[1]);
        int event1EndHour = Integer.parseInt(endTime1.split(":")[0]);
        int event1EndMinute = Integer.parseInt(endTime1.split(":")[1]);
        int event2StartHour = Integer.parseInt(startTime2.split(":")[0]);
        int event2StartMinute = Integer.parseInt(startTime2.split(":")[1]);
        int event2EndHour = Integer.parseInt(endTime2.split(":")[0]);
        int event2EndMinute = Integer.parseInt(endTime2.split(":")[1]);

        return event1EndHour >= event2StartHour && !(event1EndHour == event2StartHour && event1EndMinute <= event2StartMinute)
                && event1StartHour <= event2EndHour && !(event1StartHour == event2EndHour && event1StartMinute >= event2EndMinute);
    }

    /**
     * 根据有交集事件已有的偏移量计算当前事件的水平偏移量
     */
    private int getHorizontalOffset(ScheduleListEntity.DataBeanX.DataBean currentEvent, List<ScheduleListEntity.DataBeanX.DataBean> intersectingEvents, Map<ScheduleListEntity.DataBeanX.DataBean, Integer> eventOffsets) {
        int maxOffset = 0;
        int minOffset = screenWidth / 8;
        for (ScheduleListEntity.DataBeanX.DataBean event : intersectingEvents) {
            Integer offset = eventOffsets.get(event);
            if (offset != null) {
                maxOffset = Math.max(maxOffset, offset);
                minOffset = Math.min(minOffset, offset);
            }
        }

        return minOffset < maxOffset ? maxOffset : minOffset; // 返回最大的偏移量
    }

    /**
     * Converts dp to pixels with the display density, rounded. With density 3, 20 dp is 60 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Empties each day column but keeps the columns themselves, so they stay in the container in
     * weekday order.
     */
    private void resetContent() {
        for (int j = 0; j < rowLayoutList.size(); j++) {
            rowLayoutList.get(j).removeAllViewsInLayout();
        }
    }

    /**
     * Builds the seven day columns on first use and merges the data with arrangeData. Then, per
     * day, it groups the sorted events into slots: an event joins the current slot if it overlaps
     * any event already in it, otherwise it starts a new one. For 9:00–10:00, 9:30–11:00 and
     * 11:00–12:00, the first two share a slot and the third starts a new slot, because the
     * touching end at 11:00 is no overlap. Each event's top comes from its distance to minHour and
     * its height from its duration.
     */
    private void drawContent() {
        if (rowLayoutList == null || rowLayoutList.size() == 0) {
            rowLayoutList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 8, ViewGroup.LayoutParams.MATCH_PARENT));
                relativeLayout.setFitsSystemWindows(true);
                binding.llytCotainer.addView(relativeLayout);
                rowLayoutList.add(relativeLayout);
            }
        }
        // 55pt per hour divided by 60 gives the pixel height of one minute on the same scale as
        // the hour labels.
        minuteHeight = (AdaptScreenUtils.pt2Px(40) + AdaptScreenUtils.pt2Px(15)) / 60.0;
        arrangeData();
        for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
            // Reads index 0..6, so schedulemix must hold at least seven days by now.
            String date = schedulemix.get(dayIndex).getCurrentDate();
            List<ScheduleListEntity.DataBeanX.DataBean> data = schedulemix.get(dayIndex).getData();
            RelativeLayout layout = rowLayoutList.get(dayIndex);
            List<List<ScheduleListEntity.DataBeanX.DataBean>> timeSlots = new ArrayList<>();
            List<ScheduleListEntity.DataBeanX.DataBean> currentTimeSlot = new ArrayList<>();

            for (ScheduleListEntity.DataBeanX.DataBean currentEvent : data) {
                boolean isOverlapping = false;

                for (ScheduleListEntity.DataBeanX.DataBean slotEvent : currentTimeSlot) {
                    if (doEventsIntersect(currentEvent, slotEvent)) {
                        isOverlapping = true;
                        break;
                    }
                }

                if (isOverlapping) {
                    currentTimeSlot.add(currentEvent);
                } else {
                    if (!currentTimeSlot.isEmpty()) {
                        timeSlots.add(currentTimeSlot);
                        currentTimeSlot = new ArrayList<>();
                    }
                    currentTimeSlot.add(currentEvent);
                }
            }

            if (!currentTimeSlot.isEmpty()) {
                timeSlots.add(currentTimeSlot);
            }

            for (int slotIndex = 0; slotIndex < timeSlots.size(); slotIndex++) {
                List<ScheduleListEntity.DataBeanX.DataBean> currentSlot = timeSlots.get(slotIndex);
                List<ScheduleListEntity.DataBeanX.DataBean> courseEvents = new ArrayList<>();
                List<ScheduleListEntity.DataBeanX.DataBean> nonCourseEvents = new ArrayList<>();
                for (int i = 0; i < currentSlot.size(); i++) {
                    if (currentSlot.get(i).isCourse()) {
                        courseEvents.add(currentSlot.get(i));
                    } else {
                        nonCourseEvents.add(currentSlot.get(i));
                    }
                }
                // Course events go on the left edge of the column. They are 20 dp wide when
                // non-course events share the slot, otherwise full width. Every course in a slot
                // starts at the same left edge.
                if (courseEvents.size() > 0) {
                    for (ScheduleListEntity.DataBeanX.DataBean event : courseEvents) {
                        final TextView textView = new TextView(getActivity());
                        textView.setText(event.getName());
                        int height = (int) (DateUtil.getMinDis(event.getStartTime(), event.getEndTime()) * minuteHeight);
                        // The extra 27pt aligns the minHour mark with about the middle of the
                        // first hour label: its 20pt top margin plus half of its 15pt height.
                        int topMargin = (int) (DateUtil.getMinDis(String.format("0%s:00", minHour + ""), event.getStartTime()) * minuteHeight + AdaptScreenUtils.pt2Px(27));
                        int width;
                        if (nonCourseEvents.size() > 0) {
                            width = dpToPx(20);
                        } else {
                            width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                        layoutParams.topMargin = topMargin;
                        layoutParams.rightMargin = 3;
                        textView.setTextColor(0xff333333);
                        textView.setText(event.getShortName());
                        textView.setTextSize(11);
                        textView.setBackgroundResource(R.drawable.shape_schedule_class_bg);
                        textView.setLayoutParams(layoutParams);
                        layout.addView(textView);
                        // The popup gets the whole day's list and the tapped event's index, so the
                        // banner opens on that card and can page through the day.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (schedulemix != null && schedulemix.size() >= 1) {
                                    new CardViewPopu(getActivity(), data, date, data.indexOf(event)).setPopupGravity(Gravity.CENTER).showPopupWindow();
                                } else {
                                    new CardViewPopu(getActivity(), data, "", data.indexOf(event)).setPopupGravity(Gravity.CENTER).showPopupWindow();
                                }
                            }
                        });
                    }
                }
                // Non-course events split the rest of the column equally, side by side. With a
                // 1080 px screen the column is 135 px. With a course present and density 3, two
                // events are each (135 - 60) / 2 = 37 px wide, at offsets 60 and 97. Without a
                // course, each gets 135 / 2 = 67 px, at offsets 0 and 67.
                if (nonCourseEvents.size() > 0) {
                    for (ScheduleListEntity.DataBeanX.DataBean event : nonCourseEvents) {
                        final TextView textView = new TextView(getActivity());
                        textView.setText(event.getName());
                        int height = (int) (DateUtil.getMinDis(event.getStartTime(), event.getEndTime()) * minuteHeight);
                        int topMargin = (int) (DateUtil.getMinDis(String.format("0%s:00", minHour + ""), event.getStartTime()) * minuteHeight + AdaptScreenUtils.pt2Px(27));
                        int width;
                        int offset;
                        if (courseEvents.size() > 0) {
                            width = (screenWidth / 8 - dpToPx(20)) / nonCourseEvents.size();
                            offset = dpToPx(20) + 0;
                        } else {
                            width = screenWidth / 8 / nonCourseEvents.size();
                            offset = 0;
                        }
                        // indexOf finds the first equal element, so each event's position comes
                        // from its place in nonCourseEvents.
                        offset += nonCourseEvents.indexOf(event) * width;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                        layoutParams.topMargin = topMargin;
                        layoutParams.rightMargin = 3;
                        layoutParams.leftMargin = offset;
                        if (event.isCourse()) {
                            textView.setTextColor(0xff333333);
                            textView.setText(event.getShortName());
                            textView.setTextSize(11);
                            textView.setBackgroundResource(R.drawable.shape_schedule_class_bg);
                        } else {
                            textView.setTextColor(0xff333333);
                            textView.setText(event.getName());
                            textView.setTextSize(11);
                            textView.setBackgroundResource(R.drawable.shape_schedule_bg);
                        }
                        textView.setLayoutParams(layoutParams);
                        layout.addView(textView, layoutParams);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (schedulemix != null && schedulemix.size() >= 1) {
                                    new CardViewPopu(getActivity(), data, date, data.indexOf(event)).setPopupGravity(Gravity.CENTER).showPopupWindow();
                                } else {
                                    new CardViewPopu(getActivity(), data, "", data.indexOf(event)).setPopupGravity(Gravity.CENTER).showPopupWindow();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Returns the hour in the first two characters of an "HH:mm" string, with a leading zero
     * removed, so "07:45" gives 7.
     */
    private int getNumberByTime(String time) {
        String startHour = time.substring(0, 2);
        if (String.valueOf(startHour.charAt(0)).equals("0")) {
            startHour = startHour.substring(1, 2);
        }
        return Integer.parseInt(startHour);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the binding marks the view as gone for the pending network callbacks.
        binding = null;
    }

    /**
     * Scrolls the calendar to the first day of the given date's month and reloads that week.
     * Calendar.MONTH counts from 0, hence month + 1. It then runs the same reset, date rebuild and
     * today-button check as the week listener, and fetches through updateDateInfo.
     */
    public void gotoDate(Date date) {
        java.util.Calendar currentTime = java.util.Calendar.getInstance();
        currentTime.setTime(date);
        int year = currentTime.get(java.util.Calendar.YEAR);
        int month = currentTime.get(java.util.Calendar.MONTH); // 注意月份从0开始
        int day = 1;
        binding.calendarView.scrollToCalendar(year, month + 1, day);

        isCourseComplete = false;
        isScheduleComplete = false;
        schedulemix.clear();
        minHour = 8;
        maxHour = 18;
        if (rowLayoutList != null) {
            resetContent();
        }
        if (releaseDates != null) {
            releaseDates.clear();
        }
        scheduleList.clear();
        scheduleCourse.clear();
        currentWeekList = binding.calendarView.getCurrentWeekCalendars();
        releaseDates = new ArrayList<>();
        for (int i = 0; i < currentWeekList.size(); i++) {
            releaseDates.add(DateUtil.time2string(currentWeekList.get(i).getTimeInMillis()));
        }
        boolean isThisWeek = true;
        for (int i = 0; i < currentWeekList.size(); i++) {
            Calendar calendar = currentWeekList.get(i);
            if (calendar.isCurrentDay()) {
                isThisWeek = true;
                break;
            }
            isThisWeek = false;
        }
        if (isThisWeek) {
            binding.ivToday.setVisibility(View.GONE);
        } else {
            binding.ivToday.setVisibility(View.VISIBLE);
        }
        updateDateInfo(currentWeekList);
    }

    /**
     * Popup showing a swipeable gallery of one day's events, starting at a given position, closed
     * by tapping outside.
     */
    public class CardViewPopu extends BasePopupWindow {

        private Banner banner;
        private List<ScheduleListEntity.DataBeanX.DataBean> showList;

        /**
         * 日程卡片弹窗
         */
        public CardViewPopu(Context context, List<ScheduleListEntity.DataBeanX.DataBean> list, String date, int position) {
            // banner is assigned in onCreateContentView, and the constructor uses it right after
            // super(context), so it relies on the content view having been created by then.
            super(context);
            showList = list;

            ScheduleBannerAdapter imageCardAdapter = new ScheduleBannerAdapter(this, ScheduleFragment.this.getActivity(), list, date);

            banner.setAdapter(imageCardAdapter);
            // Gallery effect with the page margins as passed, so neighbouring cards peek in at the
            // sides.
            banner.setBannerGalleryEffect(30, 12);
            banner.setCurrentItem(position);
            setOutSideDismiss(true);
        }

        @Override
        public View onCreateContentView() {
            // Inflates the popup layout and keeps its banner for the constructor to fill.
            View popupView = createPopupById(R.layout.popu_schedule);
            banner = popupView.findViewById(R.id.banner);
            return popupView;
        }
    }
}
