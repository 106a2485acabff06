/*
 * Gives typed access to R.layout.activity_setting under a ConstraintLayout root: a back button,
 * six RelativeLayout rows, a SwitchCompat, three text views and a plain View. inflate creates the
 * layout and passes it to bind. bind resolves every view by id in field order and throws on the
 * first absent one, so no public field is ever null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * Binding for R.layout.activity_setting. The twelve views below are all required.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The rows are typed as RelativeLayout. If the layout gave one of these ids to another view
   * type, the assignment in bind would throw ClassCastException rather than fail the null check.
   */
  @NonNull
  public final RelativeLayout rlytAbout;

  @NonNull
  public final RelativeLayout rlytCheckUpdate;

  @NonNull
  public final RelativeLayout rlytClear;

  @NonNull
  public final RelativeLayout rlytHistory;

  @NonNull
  public final RelativeLayout rlytPrivatePolicy;

  @NonNull
  public final RelativeLayout rlytUserPolicy;

  /**
   * Typed as SwitchCompat, so callers can read and set its checked state without a cast.
   */
  @NonNull
  public final SwitchCompat swEyecare;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View viewCanUpdate;

  /**
   * The constructor is private, so every instance comes from bind after all twelve views have been
   * found.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout rlytAbout,
      @NonNull RelativeLayout rlytCheckUpdate, @NonNull RelativeLayout rlytClear,
      @NonNull RelativeLayout rlytHistory, @NonNull RelativeLayout rlytPrivatePolicy,
      @NonNull RelativeLayout rlytUserPolicy, @NonNull SwitchCompat swEyecare,
      @NonNull TextView tvCacheSize, @NonNull TextView tvLogout, @NonNull TextView tvVersionName,
      @NonNull View viewCanUpdate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlytAbout = rlytAbout;
    this.rlytCheckUpdate = rlytCheckUpdate;
    this.rlytClear = rlytClear;
    this.rlytHistory = rlytHistory;
    this.rlytPrivatePolicy = rlytPrivatePolicy;
    this.rlytUserPolicy = rlytUserPolicy;
    this.swEyecare = swEyecare;
    this.tvCacheSize = tvCacheSize;
    this.tvLogout = tvLogout;
    this.tvVersionName = tvVersionName;
    this.viewCanUpdate = viewCanUpdate;
  }

  /**
   * The root is returned as a ConstraintLayout, the layout's root type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. Attaching by hand needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the null test, so a break leaves id naming the first missing
    // view and skips the remaining lookups.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlyt_about;
      RelativeLayout rlytAbout = rootView.findViewById(id);
      if (rlytAbout == null) {
        break missingId;
      }

      id = R.id.rlyt_check_update;
      RelativeLayout rlytCheckUpdate = rootView.findViewById(id);
      if (rlytCheckUpdate == null) {
        break missingId;
      }

      id = R.id.rlyt_clear;
      RelativeLayout rlytClear = rootView.findViewById(id);
      if (rlytClear == null) {
        break missingId;
      }

      id = R.id.rlyt_history;
      RelativeLayout rlytHistory = rootView.findViewById(id);
      if (rlytHistory == null) {
        break missingId;
      }

      id = R.id.rlyt_private_policy;
      RelativeLayout rlytPrivatePolicy = rootView.findViewById(id);
      if (rlytPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.rlyt_user_policy;
      RelativeLayout rlytUserPolicy = rootView.findViewById(id);
      if (rlytUserPolicy == null) {
        break missingId;
      }

      id = R.id.sw_eyecare;
      SwitchCompat swEyecare = rootView.findViewById(id);
      if (swEyecare == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.view_can_update;
      View viewCanUpdate = rootView.findViewById(id);
      if (viewCanUpdate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivBack, rlytAbout,
          rlytCheckUpdate, rlytClear, rlytHistory, rlytPrivatePolicy, rlytUserPolicy, swEyecare,
          tvCacheSize, tvLogout, tvVersionName, viewCanUpdate);
    }
    // The message names the first missing view in package:type/entry form, for example
    // com.lanrelio.microschool:id/sw_eyecare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
