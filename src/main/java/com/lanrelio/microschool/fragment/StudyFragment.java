/*
 * Shows the study page: a view pager holding four child fragments with a matching tab indicator.
 * initView fills the page list and the title list in the same order, so index i of one belongs to
 * index i of the other, then builds the indicator from the titles and opens on page 1. Child pages
 * can switch tabs by posting a "jump" fragment result carrying a "jumpPosition" int. Title taps
 * move the pager and record the tab name for tracking.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.SearchActivity;
import com.lanrelio.microschool.adapter.MyFragmentPagerAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentStudyBinding;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 学习
 */
public class StudyFragment extends BaseFragment {
	private FragmentStudyBinding binding;
	/**
	 * Tab titles, matched by index to the pages in fragments.
	 */
	private List<String> mTitleDataList = new ArrayList<>();
	/**
	 * Pages handed to the pager adapter; their order must match mTitleDataList.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = FragmentStudyBinding.inflate(inflater, container, false);
		ConstraintLayout root = binding.getRoot();
		initView();
		TrackHelper.getInstance(getActivity()).track("学习", "页面浏览");
		return root;
	}

	private void initView() {
		ComplexFragment complexFragment = new ComplexFragment();
		RecommendFragment recommendFragment = new RecommendFragment();
		BaseEduFragment baseEduFragment = new BaseEduFragment();
		ClassicCourseFragment classicCourseFragment = new ClassicCourseFragment();
		// Both lists are fields and outlive a recreated view, so clearing them keeps a second
		// onCreateView from doubling the pages and titles.
		fragments.clear();
		mTitleDataList.clear();
		fragments.add(complexFragment);
		fragments.add(recommendFragment);
		fragments.add(baseEduFragment);
		fragments.add(classicCourseFragment);

		// The child fragment manager makes the pages nested fragments of this one, which is also
		// where the "jump" results are listened for.
		MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
		binding.vp.setAdapter(pagerAdapter);
		mTitleDataList.add("综合");
		mTitleDataList.add("推荐");
		mTitleDataList.add("课程教学");
		mTitleDataList.add("精品课");
		// Called after the titles are added, because the indicator adapter reads mTitleDataList
		// for its count and labels.
		initIdicator();
		// Index 1 opens the "推荐" tab rather than the first one.
		binding.vp.setCurrentItem(1);
		binding.viewSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityUtils.startActivity(SearchActivity.class);
			}
		});
		// The listener is registered on the child fragment manager, the pages' parent, with this
		// fragment as lifecycle owner. Results sent under "jump" on that manager only arrive while
		// this fragment is at least started.
		getChildFragmentManager().setFragmentResultListener("jump", this,
				new FragmentResultListener() {
					@Override
					public void onFragmentResult(
							@NonNull String requestKey,
							@NonNull Bundle bundle
					) {
						// A bundle without "jumpPosition" yields 0, the first page.
						int jumpPosition = bundle.getInt("jumpPosition");
						jumpToPosition(jumpPosition);
					}
				});
	}

	public void jumpToPosition(int jumpPosition) {
		binding.vp.setCurrentItem(jumpPosition);
	}


	/**
	 * 初始化指示器
	 */
	private void initIdicator() {
		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// A null list reports zero titles.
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
						// index is the final parameter captured by this listener, so each title
						// moves the pager to its own page.
						binding.vp.setCurrentItem(index);
						TrackHelper.getInstance(getActivity()).trackTabbarStudy("学习", mTitleDataList.get(index));
					}
				});
				return colorTransitionPagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(getContext());
				linePagerIndicator.setColors(getContext().getResources().getColor(R.color.color_indactor));
				// The underline width follows the title text width rather than the whole tab.
				linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				return linePagerIndicator;
			}
		});

		// Adjust mode spreads the four titles across the available width instead of scrolling
		// them.
		commonNavigator.setAdjustMode(true);
		binding.magicIndicator.setNavigator(commonNavigator);
		// Binding ties pager swipes to the indicator so the highlighted title follows the current
		// page.
		ViewPagerHelper.bind(binding.magicIndicator, binding.vp);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the binding once the fragment is destroyed.
		binding = null;
	}
}
