/*
 * Gives typed access to the views of the activity_resource_paly layout, holding one final field
 * per view so callers need no lookups of their own. A caller either inflates the layout through
 * one of the inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind checks each required id in a fixed order and builds the instance only
 * once all of them are found; otherwise it throws, naming the first id that was absent. The
 * private constructor sets every field once, so the binding always refers to the views that
 * existed when bind ran.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * 资源播放页面
 */
public final class ActivityResourcePalyBinding implements ViewBinding {
  /**
   * Root of the hierarchy, the same object passed to bind, cast to ConstraintLayout; it is private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so a visibility change made on it applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final AppCompatImageView ivAfter;

  @NonNull
  public final AppCompatImageView ivAfterArrow;

  @NonNull
  public final AppCompatImageView ivBefore;

  @NonNull
  public final AppCompatImageView ivBook;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivExerciseArrow;

  @NonNull
  public final AppCompatImageView ivEye;

  /**
   * Declared as plain ImageView while the other icons are AppCompatImageView, so any ImageView
   * subclass, AppCompatImageView included, satisfies this id.
   */
  @NonNull
  public final ImageView ivMoreCourse;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivVideoInfo;

  @NonNull
  public final MyJzvdStd jzVideo;

  @NonNull
  public final FrameLayout leboCotainer;

  @NonNull
  public final LinearLayout llytExercise;

  @NonNull
  public final RelativeLayout rlytAfter;

  @NonNull
  public final RelativeLayout rlytExercise;

  @NonNull
  public final RecyclerView rvBeforeExercise;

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
   * Typed as plain View, so any view class placed under this id satisfies the binding.
   */
  @NonNull
  public final View view1;

  private ActivityResourcePalyBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupInfo,
      @NonNull AppCompatImageView ivAfter, @NonNull AppCompatImageView ivAfterArrow,
      @NonNull AppCompatImageView ivBefore, @NonNull AppCompatImageView ivBook,
      @NonNull AppCompatImageView ivCollection, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivExerciseArrow, @NonNull AppCompatImageView ivEye,
      @NonNull ImageView ivMoreCourse, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivVideoInfo, @NonNull MyJzvdStd jzVideo,
      @NonNull FrameLayout leboCotainer, @NonNull LinearLayout llytExercise,
      @NonNull RelativeLayout rlytAfter, @NonNull RelativeLayout rlytExercise,
      @NonNull RecyclerView rvBeforeExercise, @NonNull RecyclerView rvCourse,
      @NonNull RecyclerView rvResourceRecommend, @NonNull RecyclerView rvStudyTask,
      @NonNull TextView tvCourseList, @NonNull TextView tvList, @NonNull TextView tvMoreCourse,
      @NonNull TextView tvResourceRecommend, @NonNull TextView tvSchool,
      @NonNull TextView tvSubject, @NonNull TextView tvTeacher, @NonNull TextView tvTitle,
      @NonNull TextView tvViewCount, @NonNull View view1) {
    this.rootView = rootView;
    this.groupInfo = groupInfo;
    this.ivAfter = ivAfter;
    this.ivAfterArrow = ivAfterArrow;
    this.ivBefore = ivBefore;
    this.ivBook = ivBook;
    this.ivCollection = ivCollection;
    this.ivDownload = ivDownload;
    this.ivExerciseArrow = ivExerciseArrow;
    this.ivEye = ivEye;
    this.ivMoreCourse = ivMoreCourse;
    this.ivShare = ivShare;
    this.ivVideoInfo = ivVideoInfo;
    this.jzVideo = jzVideo;
    this.leboCotainer = leboCotainer;
    this.llytExercise = llytExercise;
    this.rlytAfter = rlytAfter;
    this.rlytExercise = rlytExercise;
    this.rvBeforeExercise = rvBeforeExercise;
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

  /**
   * Returns the ConstraintLayout stored at bind time; this is the view a caller attaches to the
   * screen, not any of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent, so it carries no
   * parent-generated layout params until something attaches it.
   */
  @NonNull
  public static ActivityResourcePalyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. The parent, when given, is used both to build the
   * root's layout params and, if attachToParent is true, as the container the root is added to.
   */
  @NonNull
  public static ActivityResourcePalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent, and bind
    // would then search from the parent and cast it instead of the layout root.
    View root = inflater.inflate(R.layout.activity_resource_paly, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException. The root keeps the layout params generated from the parent above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any hierarchy that already contains these ids, including one inflated elsewhere.
   * findViewById searches rootView and its descendants, and its result is assigned through a
   * generic return. A view of another class under one of these ids therefore throws
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public static ActivityResourcePalyBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups stop at the first absent view, so when several are missing only the earliest in this
    // order is reported. For example, if both iv_book and tv_title are absent, the exception names
    // iv_book.
    missingId: {
      id = R.id.group_info;
      Group groupInfo = rootView.findViewById(id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.iv_after;
      AppCompatImageView ivAfter = rootView.findViewById(id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_after_arrow;
      AppCompatImageView ivAfterArrow = rootView.findViewById(id);
      if (ivAfterArrow == null) {
        break missingId;
      }

      id = R.id.iv_before;
      AppCompatImageView ivBefore = rootView.findViewById(id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_book;
      AppCompatImageView ivBook = rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      AppCompatImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_exercise_arrow;
      AppCompatImageView ivExerciseArrow = rootView.findViewById(id);
      if (ivExerciseArrow == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      AppCompatImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_more_course;
      ImageView ivMoreCourse = rootView.findViewById(id);
      if (ivMoreCourse == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video_info;
      AppCompatImageView ivVideoInfo = rootView.findViewById(id);
      if (ivVideoInfo == null) {
        break missingId;
      }

      id = R.id.jz_video;
      MyJzvdStd jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.lebo_cotainer;
      FrameLayout leboCotainer = rootView.findViewById(id);
      if (leboCotainer == null) {
        break missingId;
      }

      id = R.id.llyt_exercise;
      LinearLayout llytExercise = rootView.findViewById(id);
      if (llytExercise == null) {
        break missingId;
      }

      id = R.id.rlyt_after;
      RelativeLayout rlytAfter = rootView.findViewById(id);
      if (rlytAfter == null) {
        break missingId;
      }

      id = R.id.rlyt_exercise;
      RelativeLayout rlytExercise = rootView.findViewById(id);
      if (rlytExercise == null) {
        break missingId;
      }

      id = R.id.rv_before_exercise;
      RecyclerView rvBeforeExercise = rootView.findViewById(id);
      if (rvBeforeExercise == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.rv_resource_recommend;
      RecyclerView rvResourceRecommend = rootView.findViewById(id);
      if (rvResourceRecommend == null) {
        break missingId;
      }

      id = R.id.rv_study_task;
      RecyclerView rvStudyTask = rootView.findViewById(id);
      if (rvStudyTask == null) {
        break missingId;
      }

      id = R.id.tv_course_list;
      TextView tvCourseList = rootView.findViewById(id);
      if (tvCourseList == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = rootView.findViewById(id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_more_course;
      TextView tvMoreCourse = rootView.findViewById(id);
      if (tvMoreCourse == null) {
        break missingId;
      }

      id = R.id.tv_resource_recommend;
      TextView tvResourceRecommend = rootView.findViewById(id);
      if (tvResourceRecommend == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast requires the root itself to be a
      // ConstraintLayout, matching the rootView field, and throws ClassCastException otherwise.
      return new ActivityResourcePalyBinding((ConstraintLayout) rootView, groupInfo, ivAfter,
          ivAfterArrow, ivBefore, ivBook, ivCollection, ivDownload, ivExerciseArrow, ivEye,
          ivMoreCourse, ivShare, ivVideoInfo, jzVideo, leboCotainer, llytExercise, rlytAfter,
          rlytExercise, rvBeforeExercise, rvCourse, rvResourceRecommend, rvStudyTask, tvCourseList,
          tvList, tvMoreCourse, tvResourceRecommend, tvSchool, tvSubject, tvTeacher, tvTitle,
          tvViewCount, view1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing jz_video view is reported with a name ending in
    // id/jz_video.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. A layout that lacks any of these
    // ids fails here at once rather than leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
