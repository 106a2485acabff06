/*
 * Binds the views of the fragment_schedule layout to ten typed final fields, including a calendar
 * layout and calendar view from an imported calendar library. inflate hands its root to bind,
 * which looks up each id in order and builds the binding only once all ten are found. Otherwise it
 * throws, naming the first absent id.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lanrelio.microschool.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatImageView ivNewSchedule;

  @NonNull
  public final AppCompatImageView ivToday;

  @NonNull
  public final LinearLayout llytCotainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvWeeks;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewBottom;

  /**
   * The parameters follow the order of bind's lookups. Several share the View type, so swapping
   * them would still compile but wire a field to the wrong view.
   */
  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull AppCompatImageView ivNewSchedule, @NonNull AppCompatImageView ivToday,
      @NonNull LinearLayout llytCotainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvWeeks, @NonNull View view1, @NonNull View view2,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivNewSchedule = ivNewSchedule;
    this.ivToday = ivToday;
    this.llytCotainer = llytCotainer;
    this.nestedScrollView = nestedScrollView;
    this.tvWeeks = tvWeeks;
    this.view1 = view1;
    this.view2 = view2;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The add happens before bind, so if bind fails,
   * the root is already attached.
   */
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id. For example, with calendar_layout and view_bottom both missing,
   * calendar_layout is reported because it is checked first.
   */
  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      // The declared local type drives the cast of the findViewById result. A view of another
      // class under this id raises a ClassCastException instead of the missing-view error.
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_new_schedule;
      AppCompatImageView ivNewSchedule = rootView.findViewById(id);
      if (ivNewSchedule == null) {
        break missingId;
      }

      id = R.id.iv_today;
      AppCompatImageView ivToday = rootView.findViewById(id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.llyt_cotainer;
      LinearLayout llytCotainer = rootView.findViewById(id);
      if (llytCotainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_weeks;
      TextView tvWeeks = rootView.findViewById(id);
      if (tvWeeks == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          ivNewSchedule, ivToday, llytCotainer, nestedScrollView, tvWeeks, view1, view2,
          viewBottom);
    }
    // id still holds the last id tried, and getResourceName turns it into its package:type/entry
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
