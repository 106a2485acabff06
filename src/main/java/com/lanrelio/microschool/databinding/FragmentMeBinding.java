/*
 * Holds direct references to the views of the fragment_me layout, so callers reach them without
 * looking them up again. inflate builds the layout tree, adds it to the parent if asked, and then
 * hands it to bind. bind looks up each expected child by id, one after another. It either builds
 * the holder from all of them or throws an error that names the first id it could not find. The
 * private constructor sets every field once, so an instance can only come from inflate or bind and
 * never changes afterwards.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * layout. Each public field is final and marked non-null, and bind only builds an instance after
 * every lookup has returned a view.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is ConstraintLayout because bind casts the
   * root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group refers to other views by id, so setting its visibility also changes
   * the visibility of the views it refers to.
   */
  @NonNull
  public final Group groupTime;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBgMe;

  @NonNull
  public final AppCompatImageView ivCloud;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivIntro;

  @NonNull
  public final AppCompatImageView ivPersonalInfo;

  @NonNull
  public final AppCompatImageView ivService;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivWorkSetting;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class in the layout that has this
   * id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout rlytCloud;

  @NonNull
  public final RelativeLayout rlytCollection;

  @NonNull
  public final RelativeLayout rlytHistory;

  @NonNull
  public final RelativeLayout rlytIntro;

  @NonNull
  public final RelativeLayout rlytPersonalInfo;

  @NonNull
  public final RelativeLayout rlytSetting;

  @NonNull
  public final RelativeLayout rlytWorkSetting;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotFinish;

  @NonNull
  public final TextView tvNotFinishHint;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayHint;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalHint;

  /**
   * Like line1 and line2, this is a plain View, so bind accepts any view class that has the view_2
   * id.
   */
  @NonNull
  public final View view2;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTime,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBgMe,
      @NonNull AppCompatImageView ivCloud, @NonNull AppCompatImageView ivCollection,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivIntro,
      @NonNull AppCompatImageView ivPersonalInfo, @NonNull AppCompatImageView ivService,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivWorkSetting,
      @NonNull View line1, @NonNull View line2, @NonNull RelativeLayout rlytCloud,
      @NonNull RelativeLayout rlytCollection, @NonNull RelativeLayout rlytHistory,
      @NonNull RelativeLayout rlytIntro, @NonNull RelativeLayout rlytPersonalInfo,
      @NonNull RelativeLayout rlytSetting, @NonNull RelativeLayout rlytWorkSetting,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv5,
      @NonNull TextView tvIdentity, @NonNull TextView tvName, @NonNull TextView tvNotFinish,
      @NonNull TextView tvNotFinishHint, @NonNull TextView tvSize, @NonNull TextView tvToday,
      @NonNull TextView tvTodayHint, @NonNull TextView tvTotal, @NonNull TextView tvTotalHint,
      @NonNull View view2) {
    this.rootView = rootView;
    this.groupTime = groupTime;
    this.ivAvatar = ivAvatar;
    this.ivBgMe = ivBgMe;
    this.ivCloud = ivCloud;
    this.ivCollection = ivCollection;
    this.ivHistory = ivHistory;
    this.ivIntro = ivIntro;
    this.ivPersonalInfo = ivPersonalInfo;
    this.ivService = ivService;
    this.ivSetting = ivSetting;
    this.ivWorkSetting = ivWorkSetting;
    this.line1 = line1;
    this.line2 = line2;
    this.rlytCloud = rlytCloud;
    this.rlytCollection = rlytCollection;
    this.rlytHistory = rlytHistory;
    this.rlytIntro = rlytIntro;
    this.rlytPersonalInfo = rlytPersonalInfo;
    this.rlytSetting = rlytSetting;
    this.rlytWorkSetting = rlytWorkSetting;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv5 = tv5;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.tvNotFinish = tvNotFinish;
    this.tvNotFinishHint = tvNotFinishHint;
    this.tvSize = tvSize;
    this.tvToday = tvToday;
    this.tvTodayHint = tvTodayHint;
    this.tvTotal = tvTotal;
    this.tvTotalHint = tvTotalHint;
    this.view2 = view2;
  }

  /**
   * Returns the same view that was passed to bind. After a call to the single-argument inflate,
   * this root has no parent.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. LayoutInflater then builds no layout params for the root,
    // so the root's layout_ attributes have no effect until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With false, the inflater returns the layout root itself
    // rather than the parent, and bind needs that root. Passing parent still lets the inflater
    // build layout params that match the parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached. If a view is missing, the exception is thrown
    // while the new tree is already inside parent.
    return bind(root);
  }

  /**
   * The given view must contain all of the ids below, counting itself and its descendants. It must
   * also be a ConstraintLayout, because the cast happens only after all lookups have succeeded.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error below.
    int id;
    // Lookups run in a fixed order, and the error names the first one that fails. For example, if
    // both iv_avatar and tv_name are absent, the exception names iv_avatar, because its check
    // comes earlier.
    missingId: {
      id = R.id.group_time;
      // findViewById checks rootView itself and then all of its descendants. The views can
      // therefore sit at any depth, but a duplicate id resolves to whichever match the search
      // finds first.
      Group groupTime = rootView.findViewById(id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_me;
      AppCompatImageView ivBgMe = rootView.findViewById(id);
      if (ivBgMe == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      AppCompatImageView ivCloud = rootView.findViewById(id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      AppCompatImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      AppCompatImageView ivIntro = rootView.findViewById(id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_personal_info;
      AppCompatImageView ivPersonalInfo = rootView.findViewById(id);
      if (ivPersonalInfo == null) {
        break missingId;
      }

      id = R.id.iv_service;
      AppCompatImageView ivService = rootView.findViewById(id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_work_setting;
      AppCompatImageView ivWorkSetting = rootView.findViewById(id);
      if (ivWorkSetting == null) {
        break missingId;
      }

      // No subtype is required here, so this check only fails when no view with the id exists. It
      // can never fail because of the view's class.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rlyt_cloud;
      RelativeLayout rlytCloud = rootView.findViewById(id);
      if (rlytCloud == null) {
        break missingId;
      }

      id = R.id.rlyt_collection;
      RelativeLayout rlytCollection = rootView.findViewById(id);
      if (rlytCollection == null) {
        break missingId;
      }

      id = R.id.rlyt_history;
      RelativeLayout rlytHistory = rootView.findViewById(id);
      if (rlytHistory == null) {
        break missingId;
      }

      id = R.id.rlyt_intro;
      RelativeLayout rlytIntro = rootView.findViewById(id);
      if (rlytIntro == null) {
        break missingId;
      }

      id = R.id.rlyt_personal_info;
      RelativeLayout rlytPersonalInfo = rootView.findViewById(id);
      if (rlytPersonalInfo == null) {
        break missingId;
      }

      id = R.id.rlyt_setting;
      RelativeLayout rlytSetting = rootView.findViewById(id);
      if (rlytSetting == null) {
        break missingId;
      }

      id = R.id.rlyt_work_setting;
      RelativeLayout rlytWorkSetting = rootView.findViewById(id);
      if (rlytWorkSetting == null) {
        break missingId;
      }

      // The text view lookups go tv_1, tv_2, tv_3 and then tv_5. Only these four numbered ids are
      // looked up, so the layout needs no other numbered text view.
      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_finish;
      TextView tvNotFinish = rootView.findViewById(id);
      if (tvNotFinish == null) {
        break missingId;
      }

      id = R.id.tv_not_finish_hint;
      TextView tvNotFinishHint = rootView.findViewById(id);
      if (tvNotFinishHint == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_hint;
      TextView tvTodayHint = rootView.findViewById(id);
      if (tvTodayHint == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_hint;
      TextView tvTotalHint = rootView.findViewById(id);
      if (tvTotalHint == null) {
        break missingId;
      }

      // This is the last check. The code only goes past it when all the lookups above have found a
      // view.
      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup has passed. If the root has a
      // different class, the caller gets a ClassCastException here instead of the missing-view
      // error.
      return new FragmentMeBinding((ConstraintLayout) rootView, groupTime, ivAvatar, ivBgMe,
          ivCloud, ivCollection, ivHistory, ivIntro, ivPersonalInfo, ivService, ivSetting,
          ivWorkSetting, line1, line2, rlytCloud, rlytCollection, rlytHistory, rlytIntro,
          rlytPersonalInfo, rlytSetting, rlytWorkSetting, tv1, tv2, tv3, tv5, tvIdentity, tvName,
          tvNotFinish, tvNotFinishHint, tvSize, tvToday, tvTodayHint, tvTotal, tvTotalHint, view2);
    }
    // Reached only through a break, so id holds the id whose lookup failed. getResourceName turns
    // that number into its full package:id/name form, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a holder with some fields empty. Any code that catches
    // this exception gets no binding back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
