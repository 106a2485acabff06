/*
 * Binds the activity_home_page_back layout to typed fields for ten child views and its
 * ConstraintLayout root. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and delegate to bind. bind looks views up by id in declaration order and throws a
 * NullPointerException naming the first missing id, so a returned instance has every field set.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ActivityHomePageBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with id footbar is accepted.
   */
  @NonNull
  public final View footbar;

  /**
   * bind casts the view with id fragment_container to FrameLayout, so the layout must use that
   * class or the lookup throws ClassCastException.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final AppCompatImageView ivMe;

  @NonNull
  public final AppCompatImageView ivStudy;

  @NonNull
  public final AppCompatImageView ivWorkbench;

  /**
   * bind casts the view with id loading to RelativeLayout, so that id must belong to a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvWorkbench;

  /**
   * Only bind calls this constructor, and it passes views it has already checked for null.
   */
  private ActivityHomePageBackBinding(@NonNull ConstraintLayout rootView, @NonNull View footbar,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fullVideo,
      @NonNull AppCompatImageView ivMe, @NonNull AppCompatImageView ivStudy,
      @NonNull AppCompatImageView ivWorkbench, @NonNull RelativeLayout loading,
      @NonNull TextView tvMe, @NonNull TextView tvStudy, @NonNull TextView tvWorkbench) {
    this.rootView = rootView;
    this.footbar = footbar;
    this.fragmentContainer = fragmentContainer;
    this.fullVideo = fullVideo;
    this.ivMe = ivMe;
    this.ivStudy = ivStudy;
    this.ivWorkbench = ivWorkbench;
    this.loading = loading;
    this.tvMe = tvMe;
    this.tvStudy = tvStudy;
    this.tvWorkbench = tvWorkbench;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_home_page_back, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBackBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a failure names the first missing one. If
    // loading is absent, the message ends in "com.lanrelio.microschool:id/loading".
    int id;
    // Each break missingId leaves the block early for the error path below; only when all ten
    // lookups succeed is the binding returned.
    missingId: {
      id = R.id.footbar;
      View footbar = rootView.findViewById(R.id.footbar);
      if (footbar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.full_video;
      FrameLayout fullVideo = rootView.findViewById(R.id.full_video);
      if (fullVideo == null) {
        break missingId;
      }

      id = R.id.iv_me;
      AppCompatImageView ivMe = rootView.findViewById(R.id.iv_me);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.iv_study;
      AppCompatImageView ivStudy = rootView.findViewById(R.id.iv_study);
      if (ivStudy == null) {
        break missingId;
      }

      id = R.id.iv_workbench;
      AppCompatImageView ivWorkbench = rootView.findViewById(R.id.iv_workbench);
      if (ivWorkbench == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = rootView.findViewById(R.id.tv_me);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_study;
      TextView tvStudy = rootView.findViewById(R.id.tv_study);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_workbench;
      TextView tvWorkbench = rootView.findViewById(R.id.tv_workbench);
      if (tvWorkbench == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown after every child was found.
      return new ActivityHomePageBackBinding((ConstraintLayout) rootView, footbar, fragmentContainer,
          fullVideo, ivMe, ivStudy, ivWorkbench, loading, tvMe, tvStudy, tvWorkbench);
    }
    // getResourceName turns the int id into the package:type/entry form used in the message, and
    // throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
