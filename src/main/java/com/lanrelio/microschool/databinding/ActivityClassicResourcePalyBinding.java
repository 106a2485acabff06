/*
 * Binds the activity_classic_resource_paly layout to typed fields for twenty-three child views
 * plus its ConstraintLayout root. A caller gets an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind on a view that is already
 * inflated. bind looks up each child by id in a fixed order and stops at the first one it cannot
 * find. An instance therefore only exists when every field is non-null.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.custom.MyJzvdStd;

public final class ActivityClassicResourcePalyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a helper that applies visibility changes to the views it references.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final AppCompatImageView ivBook;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivEye;

  /**
   * The declared type is what findViewById infers in bind, so the view with id iv_more_course must
   * be an ImageView or the lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView ivMoreCourse;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivVideoInfo;

  /**
   * bind casts the view found at jz_video to MyJzvdStd, so the layout must use that class for this
   * id.
   */
  @NonNull
  public final MyJzvdStd jzVideo;

  @NonNull
  public final FrameLayout leboCotainer;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvResourceRecommend;

  @NonNull
  public final RecyclerView rvStudyTask;

  @NonNull
  public final TextView tvCourseList;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvMoreCourse;

  @NonNull
  public final TextView tvResourceRecommend;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Typed only as View, so any view class with id view_1 is accepted.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind calls this constructor, and it passes views it has already checked for null, so the
   * fields are assigned without further checks.
   */
  private ActivityClassicResourcePalyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupInfo, @NonNull AppCompatImageView ivBook,
      @NonNull AppCompatImageView ivCollection, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivEye, @NonNull ImageView ivMoreCourse,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivVideoInfo,
      @NonNull MyJzvdStd jzVideo, @NonNull FrameLayout leboCotainer,
      @NonNull RecyclerView rvCourse, @NonNull RecyclerView rvResourceRecommend,
      @NonNull RecyclerView rvStudyTask, @NonNull TextView tvCourseList, @NonNull TextView tvList,
      @NonNull TextView tvMoreCourse, @NonNull TextView tvResourceRecommend,
      @NonNull TextView tvSchool, @NonNull TextView tvSubject, @NonNull TextView tvTeacher,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount, @NonNull View view1) {
    this.rootView = rootView;
    this.groupInfo = groupInfo;
    this.ivBook = ivBook;
    this.ivCollection = ivCollection;
    this.ivDownload = ivDownload;
    this.ivEye = ivEye;
    this.ivMoreCourse = ivMoreCourse;
    this.ivShare = ivShare;
    this.ivVideoInfo = ivVideoInfo;
    this.jzVideo = jzVideo;
    this.leboCotainer = leboCotainer;
    this.rvCourse = rvCourse;
    this.rvResourceRecommend = rvResourceRecommend;
    this.rvStudyTask = rvStudyTask;
    this.tvCourseList = tvCourseList;
    this.tvList = tvList;
    this.tvMoreCourse = tvMoreCourse;
    this.tvResourceRecommend = tvResourceRecommend;
    this.tvSchool = tvSchool;
    this.tvSubject = tvSubject;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassicResourcePalyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassicResourcePalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attachment is left to
    // addView so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_classic_resource_paly, parent, false);
    // When attachToParent is true a non-null parent is required, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassicResourcePalyBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so the code after the block can name the one
    // that was missing.
    int id;
    // Each break missingId skips the return and jumps to the error path; reaching the end of the
    // block returns the binding.
    missingId: {
      id = R.id.group_info;
      // findViewById searches rootView and its descendants. The first miss stops the lookups, so
      // later ids are never checked: if both iv_share and tv_title are absent, only iv_share is
      // reported.
      Group groupInfo = rootView.findViewById(R.id.group_info);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.iv_book;
      AppCompatImageView ivBook = rootView.findViewById(R.id.iv_book);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      AppCompatImageView ivCollection = rootView.findViewById(R.id.iv_collection);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = rootView.findViewById(R.id.iv_download);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = rootView.findViewById(R.id.iv_eye);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_more_course;
      ImageView ivMoreCourse = rootView.findViewById(R.id.iv_more_course);
      if (ivMoreCourse == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video_info;
      AppCompatImageView ivVideoInfo = rootView.findViewById(R.id.iv_video_info);
      if (ivVideoInfo == null) {
        break missingId;
      }

      id = R.id.jz_video;
      MyJzvdStd jzVideo = rootView.findViewById(R.id.jz_video);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.lebo_cotainer;
      FrameLayout leboCotainer = rootView.findViewById(R.id.lebo_cotainer);
      if (leboCotainer == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(R.id.rv_course);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.rv_resource_recommend;
      RecyclerView rvResourceRecommend = rootView.findViewById(R.id.rv_resource_recommend);
      if (rvResourceRecommend == null) {
        break missingId;
      }

      id = R.id.rv_study_task;
      RecyclerView rvStudyTask = rootView.findViewById(R.id.rv_study_task);
      if (rvStudyTask == null) {
        break missingId;
      }

      id = R.id.tv_course_list;
      TextView tvCourseList = rootView.findViewById(R.id.tv_course_list);
      if (tvCourseList == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = rootView.findViewById(R.id.tv_list);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_more_course;
      TextView tvMoreCourse = rootView.findViewById(R.id.tv_more_course);
      if (tvMoreCourse == null) {
        break missingId;
      }

      id = R.id.tv_resource_recommend;
      TextView tvResourceRecommend = rootView.findViewById(R.id.tv_resource_recommend);
      if (tvResourceRecommend == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(R.id.tv_school);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(R.id.tv_subject);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = rootView.findViewById(R.id.tv_teacher);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = rootView.findViewById(R.id.tv_view_count);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(R.id.view_1);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all children were found.
      return new ActivityClassicResourcePalyBinding((ConstraintLayout) rootView, groupInfo, ivBook,
          ivCollection, ivDownload, ivEye, ivMoreCourse, ivShare, ivVideoInfo, jzVideo,
          leboCotainer, rvCourse, rvResourceRecommend, rvStudyTask, tvCourseList, tvList,
          tvMoreCourse, tvResourceRecommend, tvSchool, tvSubject, tvTeacher, tvTitle, tvViewCount,
          view1);
    }
    // This gives the full resource name, e.g. "com.lanrelio.microschool:id/tv_title" when that view
    // is absent. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means code that receives a binding never
    // has to check its fields for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
