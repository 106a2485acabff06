/*
 * Hosts the work tab: a pager of three child pages (schedule, to-do, and a web page in
 * WebviewFragment) under a tab indicator and a month header. onCreateView inflates the binding,
 * and initView builds the pages, titles and indicator. It then listens for results the schedule
 * page posts through the child fragment manager, which update the month text and the week range.
 * Tapping the month or its arrow builds a month picker from the semester bounds in shared
 * preferences and sends the first day of the chosen month back to the schedule page through
 * gotoDate.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.adapter.MyFragmentPagerAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentWorkBinding;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 工作台：日程、待办与工作台页面
 */
public class WorkFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroy; the click and result listeners read it, so it
     * must be non-null whenever they fire.
     */
    private FragmentWorkBinding binding;
    /**
     * Parallel to fragments: entry i is the tab title of page i, so both lists must be filled in
     * the same order.
     */
    private List<String> mTitleDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the list so the month picker can call gotoDate on the same instance the
     * pager shows.
     */
    private ScheduleFragment scheduleFragment;
    /**
     * Rebuilt each time the picker opens; the picker's selected index is looked up here, so the
     * list must not change while the picker is open.
     */
    private List<String> monthList = new ArrayList<>();
    /**
     * Last month text sent by the schedule page, empty until the first result arrives; its first
     * four characters are read as the year when no semester bounds are stored.
     */
    private String currentMonth = "";

    public WorkFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentWorkBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        scheduleFragment = new ScheduleFragment();
        // The same fragment instance can create its view again, so both lists are emptied first;
        // otherwise pages and titles would be appended a second time.
        fragments.clear();
        mTitleDataList.clear();
        fragments.add(scheduleFragment);
        fragments.add(new TodoFragment());
        fragments.add(new WebviewFragment("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/WorkPlatform"));
        mTitleDataList.add("日程");
        mTitleDataList.add("待办");
        mTitleDataList.add("工作台");

        // 三个页面都保留，工作台页面在切换到它之前已创建（它在可见时读取登录状态）
        binding.vpWork.setOffscreenPageLimit(fragments.size() - 1);
        binding.vpWork.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        initIdicator();

        // 日程的周变化时送来月份与本周日期
        getChildFragmentManager().setFragmentResultListener("requestKey", this, new FragmentResultListener() {
            // This fragment is passed as the lifecycle owner, so results arrive only while it is
            // at least started, and the listener is removed once it is destroyed.
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                currentMonth = bundle.getString("bundleKey");
                binding.tvDate.setText(currentMonth);
                ArrayList<String> weekdays = bundle.getStringArrayList("weekdays");
                // A null or empty list leaves the previous range on screen rather than showing
                // half a range.
                if (weekdays != null && weekdays.size() > 0) {
                    // Only the first and last entries are used: for a seven-day list the text is
                    // the first day as MM.dd, a hyphen, then the seventh day as MM.dd.
                    binding.tvSemester.setText(DateUtil.formatDate(weekdays.get(0), "MM.dd") + "-"
                            + DateUtil.formatDate(weekdays.get(weekdays.size() - 1), "MM.dd"));
                }
            }
        });

        View.OnClickListener pickMonth = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthPicker();
            }
        };
        // The arrow icon and the month text share one listener, so either opens the same picker.
        binding.ivDrop.setOnClickListener(pickMonth);
        binding.tvDate.setOnClickListener(pickMonth);
    }

    /**
     * 选择月份：本学期的月份（未取到学期时为当前显示的年份），选中后日程跳到该月1日
     */
    private void showMonthPicker() {
        // AbSharedUtil returns an empty string for missing keys, so the emptiness check below
        // covers both absent and blank bounds.
        String startDate = AbSharedUtil.getString(getActivity(), "startDate");
        String endDate = AbSharedUtil.getString(getActivity(), "endDate");
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            // Falls back to a whole calendar year: the year prefix of currentMonth when it has at
            // least four characters, else the current year from DateUtil, giving January through
            // December.
            String year = currentMonth.length() >= 4 ? currentMonth.substring(0, 4) : DateUtil.getYear() + "";
            startDate = year + "-01-01";
            endDate = year + "-12-31";
        }
        monthList.clear();
        Calendar month = Calendar.getInstance();
        // Starting on the first day of the start month lets the comparison below include the end
        // month even when endDate falls early in that month.
        month.setTime(DateUtil.strToDate(DateUtil.getMonthFirstDate(startDate)));
        // Inclusive loop: a start in mid-March and an end in mid-July add March, April, May, June
        // and July, five entries in yyyy.MM form.
        while (!month.getTime().after(DateUtil.strToDate(endDate))) {
            monthList.add(DateUtil.formatDate(month.getTime(), "yyyy.MM"));
            month.add(Calendar.MONTH, 1);
        }
        // The listener reads monthList only when an option is chosen, after the list above has
        // been filled for this opening.
        OptionsPickerView monthPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Turns the yyyy.MM label back into a yyyy-MM-01 string, so the schedule always
                // jumps to day 1 of the chosen month.
                scheduleFragment.gotoDate(DateUtil.strToDate(monthList.get(options1).replace(".", "-") + "-01"));
            }
        }).build();
        // Only one column is supplied, so only options1 carries a meaningful index in the
        // listener.
        monthPicker.setPicker(monthList);
        monthPicker.show();
    }

    /**
     * 初始化指示器
     */
    private void initIdicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count decides how many title views the navigator asks for; index in
                // getTitleView runs from 0 to the count minus one.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.color_333));
                colorTransitionPagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.color_indactor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Titles and pages share indices, so tapping a title shows its matching
                        // page.
                        binding.vpWork.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(getContext());
                // The underline uses the same color as the selected title.
                linePagerIndicator.setColors(getContext().getResources().getColor(R.color.color_indactor));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        // Adjust mode lets the titles share the full width of the indicator instead of scrolling.
        commonNavigator.setAdjustMode(true);
        binding.magicIndicator1.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator, so swiping moves the
        // underline and title colors; title taps go the other way through setCurrentItem.
        ViewPagerHelper.bind(binding.magicIndicator1, binding.vpWork);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding so this fragment no longer references the destroyed view tree.
        binding = null;
    }
}
