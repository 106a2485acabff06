/*
 * Binds the views of the fragment_recommend layout to typed fields so that callers can reach each
 * one without repeated lookups. A caller either goes through one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or calls bind directly on a root it already has.
 * bind looks up every listed id in a fixed order. Only when all are found does it call the private
 * constructor, which copies each view into a final field. If any id is absent, bind throws instead
 * of returning a partly filled object, so a returned binding has every field set.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds one public final reference per required view plus the private root. The constructor is
 * private and is called only from bind, so no instance can exist with an unset field, and no field
 * changes after construction.
 */
public final class FragmentRecommendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract. Its type matches
   * the cast that bind applies to the root it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references, so the group fields are the handles for showing or hiding whole blocks of this
   * layout at once.
   */
  @NonNull
  public final Group groupEmptyRecord;

  @NonNull
  public final Group groupFace;

  @NonNull
  public final Group groupLastStudy;

  @NonNull
  public final Group groupLive;

  @NonNull
  public final Group groupLogin;

  @NonNull
  public final Group groupRecommend;

  @NonNull
  public final AppCompatImageView ivEmptyRecord;

  @NonNull
  public final AppCompatImageView ivFaceGradeArrow;

  @NonNull
  public final AppCompatImageView ivFaceSubjectArrow;

  @NonNull
  public final AppCompatImageView ivGradeArrow;

  @NonNull
  public final AppCompatImageView ivLivePic;

  /**
   * Unlike most image fields here, the four ivMore fields are typed as plain ImageView. The field
   * type, the constructor parameter and bind's local must agree. A view whose class is not
   * assignable to the declared type fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageView ivMoreClass;

  @NonNull
  public final ImageView ivMoreFace;

  @NonNull
  public final ImageView ivMoreRecommend;

  @NonNull
  public final ImageView ivMoreViewHistory;

  @NonNull
  public final AppCompatImageView ivSectionArrow;

  @NonNull
  public final AppCompatImageView ivTvEditionArrow;

  @NonNull
  public final AppCompatImageView ivTvNumberArrow;

  @NonNull
  public final AppCompatImageView ivUnload;

  /**
   * This class sets no adapter or layout manager on the rv lists. It only hands out the
   * references.
   */
  @NonNull
  public final RecyclerView rvBaseClass;

  @NonNull
  public final RecyclerView rvFaceClass;

  @NonNull
  public final RecyclerView rvLastStudy;

  @NonNull
  public final RecyclerView rvRecommendClass;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvBaseClass;

  @NonNull
  public final TextView tvEdition;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvEmptyRecord;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvFaceGrade;

  @NonNull
  public final TextView tvFaceSubject;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvLiveBtn;

  @NonNull
  public final TextView tvLiveSchool;

  @NonNull
  public final TextView tvLiveTeacher;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMoreClass;

  @NonNull
  public final TextView tvMoreFace;

  @NonNull
  public final TextView tvMoreRecommend;

  @NonNull
  public final TextView tvMoreViewHistory;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvUnload;

  @NonNull
  public final TextView tvVolume;

  /**
   * These fields are typed as plain View, so bind accepts any widget class for their ids and
   * checks only that the view exists.
   */
  @NonNull
  public final View viewEmptyRecord;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLive;

  @NonNull
  public final View viewLogin;

  /**
   * Takes the views in the same order that bind passes them. Many parameters share a type, so
   * swapping two arguments of the same type would still compile but wire a field to the wrong
   * view.
   */
  private FragmentRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull Group groupEmptyRecord,
      @NonNull Group groupFace, @NonNull Group groupLastStudy, @NonNull Group groupLive,
      @NonNull Group groupLogin, @NonNull Group groupRecommend,
      @NonNull AppCompatImageView ivEmptyRecord, @NonNull AppCompatImageView ivFaceGradeArrow,
      @NonNull AppCompatImageView ivFaceSubjectArrow, @NonNull AppCompatImageView ivGradeArrow,
      @NonNull AppCompatImageView ivLivePic, @NonNull ImageView ivMoreClass,
      @NonNull ImageView ivMoreFace, @NonNull ImageView ivMoreRecommend,
      @NonNull ImageView ivMoreViewHistory, @NonNull AppCompatImageView ivSectionArrow,
      @NonNull AppCompatImageView ivTvEditionArrow, @NonNull AppCompatImageView ivTvNumberArrow,
      @NonNull AppCompatImageView ivUnload, @NonNull RecyclerView rvBaseClass,
      @NonNull RecyclerView rvFaceClass, @NonNull RecyclerView rvLastStudy,
      @NonNull RecyclerView rvRecommendClass, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvBaseClass, @NonNull TextView tvEdition,
      @NonNull TextView tvEmpty, @NonNull TextView tvEmptyHint, @NonNull TextView tvEmptyRecord,
      @NonNull TextView tvFace, @NonNull TextView tvFaceGrade, @NonNull TextView tvFaceSubject,
      @NonNull TextView tvGrade, @NonNull TextView tvLiveBtn, @NonNull TextView tvLiveSchool,
      @NonNull TextView tvLiveTeacher, @NonNull TextView tvLiveTime, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvLogin, @NonNull TextView tvMoreClass, @NonNull TextView tvMoreFace,
      @NonNull TextView tvMoreRecommend, @NonNull TextView tvMoreViewHistory,
      @NonNull TextView tvSection, @NonNull TextView tvUnload, @NonNull TextView tvVolume,
      @NonNull View viewEmptyRecord, @NonNull View viewLine, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLive, @NonNull View viewLogin) {
    // The assignments copy references only. The binding creates no views, and it keeps the
    // inflated hierarchy reachable for as long as it is held.
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.groupEmptyRecord = groupEmptyRecord;
    this.groupFace = groupFace;
    this.groupLastStudy = groupLastStudy;
    this.groupLive = groupLive;
    this.groupLogin = groupLogin;
    this.groupRecommend = groupRecommend;
    this.ivEmptyRecord = ivEmptyRecord;
    this.ivFaceGradeArrow = ivFaceGradeArrow;
    this.ivFaceSubjectArrow = ivFaceSubjectArrow;
    this.ivGradeArrow = ivGradeArrow;
    this.ivLivePic = ivLivePic;
    this.ivMoreClass = ivMoreClass;
    this.ivMoreFace = ivMoreFace;
    this.ivMoreRecommend = ivMoreRecommend;
    this.ivMoreViewHistory = ivMoreViewHistory;
    this.ivSectionArrow = ivSectionArrow;
    this.ivTvEditionArrow = ivTvEditionArrow;
    this.ivTvNumberArrow = ivTvNumberArrow;
    this.ivUnload = ivUnload;
    this.rvBaseClass = rvBaseClass;
    this.rvFaceClass = rvFaceClass;
    this.rvLastStudy = rvLastStudy;
    this.rvRecommendClass = rvRecommendClass;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBaseClass = tvBaseClass;
    this.tvEdition = tvEdition;
    this.tvEmpty = tvEmpty;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptyRecord = tvEmptyRecord;
    this.tvFace = tvFace;
    this.tvFaceGrade = tvFaceGrade;
    this.tvFaceSubject = tvFaceSubject;
    this.tvGrade = tvGrade;
    this.tvLiveBtn = tvLiveBtn;
    this.tvLiveSchool = tvLiveSchool;
    this.tvLiveTeacher = tvLiveTeacher;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLogin = tvLogin;
    this.tvMoreClass = tvMoreClass;
    this.tvMoreFace = tvMoreFace;
    this.tvMoreRecommend = tvMoreRecommend;
    this.tvMoreViewHistory = tvMoreViewHistory;
    this.tvSection = tvSection;
    this.tvUnload = tvUnload;
    this.tvVolume = tvVolume;
    this.viewEmptyRecord = viewEmptyRecord;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLive = viewLive;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that bind received, so repeated calls give one view, and callers
    // attach or display this root.
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no LayoutParams for the root and the root's
   * layout_ attributes from the XML have no effect. Use the three-argument form when the target
   * container is known.
   */
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the add step calls it directly. A
   * null parent in that case fails with a NullPointerException.
   */
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent's class
    // without attaching. The call returns the layout's own root rather than parent, and attaching,
    // if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      // addView runs before bind. If a required view is missing, the root has already been added
      // to parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids one at a time inside the labeled block. The first lookup that yields null jumps
   * past the constructor call to the throw, so only that first missing id is reported even when
   * several are absent. For example, if tv_2 and tv_3 were both gone, the message would name tv_2
   * because it is checked first.
   */
  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label serves only as a break target. The block ends in a return, so control reaches the
    // statement after it only when a lookup has failed.
    missingId: {
      id = R.id.appCompatImageView;
      // findViewById checks rootView itself and its descendants and returns the first match. Its
      // result is generic, so the assignment casts it to the local's declared type. A view of an
      // incompatible class under this id therefore raises a ClassCastException rather than the
      // missing-view error below.
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      // Group ids are looked up like any other view, so each Group must be present in the inflated
      // tree under its id for bind to succeed.
      id = R.id.group_empty_record;
      Group groupEmptyRecord = rootView.findViewById(id);
      if (groupEmptyRecord == null) {
        break missingId;
      }

      id = R.id.group_face;
      Group groupFace = rootView.findViewById(id);
      if (groupFace == null) {
        break missingId;
      }

      id = R.id.group_last_study;
      Group groupLastStudy = rootView.findViewById(id);
      if (groupLastStudy == null) {
        break missingId;
      }

      id = R.id.group_live;
      Group groupLive = rootView.findViewById(id);
      if (groupLive == null) {
        break missingId;
      }

      id = R.id.group_login;
      Group groupLogin = rootView.findViewById(id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.group_recommend;
      Group groupRecommend = rootView.findViewById(id);
      if (groupRecommend == null) {
        break missingId;
      }

      id = R.id.iv_empty_record;
      AppCompatImageView ivEmptyRecord = rootView.findViewById(id);
      if (ivEmptyRecord == null) {
        break missingId;
      }

      id = R.id.iv_face_grade_arrow;
      AppCompatImageView ivFaceGradeArrow = rootView.findViewById(id);
      if (ivFaceGradeArrow == null) {
        break missingId;
      }

      id = R.id.iv_face_subject_arrow;
      AppCompatImageView ivFaceSubjectArrow = rootView.findViewById(id);
      if (ivFaceSubjectArrow == null) {
        break missingId;
      }

      id = R.id.iv_grade_arrow;
      AppCompatImageView ivGradeArrow = rootView.findViewById(id);
      if (ivGradeArrow == null) {
        break missingId;
      }

      id = R.id.iv_live_pic;
      AppCompatImageView ivLivePic = rootView.findViewById(id);
      if (ivLivePic == null) {
        break missingId;
      }

      id = R.id.iv_more_class;
      ImageView ivMoreClass = rootView.findViewById(id);
      if (ivMoreClass == null) {
        break missingId;
      }

      id = R.id.iv_more_face;
      ImageView ivMoreFace = rootView.findViewById(id);
      if (ivMoreFace == null) {
        break missingId;
      }

      id = R.id.iv_more_recommend;
      ImageView ivMoreRecommend = rootView.findViewById(id);
      if (ivMoreRecommend == null) {
        break missingId;
      }

      id = R.id.iv_more_view_history;
      ImageView ivMoreViewHistory = rootView.findViewById(id);
      if (ivMoreViewHistory == null) {
        break missingId;
      }

      id = R.id.iv_section_arrow;
      AppCompatImageView ivSectionArrow = rootView.findViewById(id);
      if (ivSectionArrow == null) {
        break missingId;
      }

      id = R.id.iv_tv_edition_arrow;
      AppCompatImageView ivTvEditionArrow = rootView.findViewById(id);
      if (ivTvEditionArrow == null) {
        break missingId;
      }

      id = R.id.iv_tv_number_arrow;
      AppCompatImageView ivTvNumberArrow = rootView.findViewById(id);
      if (ivTvNumberArrow == null) {
        break missingId;
      }

      id = R.id.iv_unload;
      AppCompatImageView ivUnload = rootView.findViewById(id);
      if (ivUnload == null) {
        break missingId;
      }

      id = R.id.rv_base_class;
      RecyclerView rvBaseClass = rootView.findViewById(id);
      if (rvBaseClass == null) {
        break missingId;
      }

      id = R.id.rv_face_class;
      RecyclerView rvFaceClass = rootView.findViewById(id);
      if (rvFaceClass == null) {
        break missingId;
      }

      id = R.id.rv_last_study;
      RecyclerView rvLastStudy = rootView.findViewById(id);
      if (rvLastStudy == null) {
        break missingId;
      }

      id = R.id.rv_recommend_class;
      RecyclerView rvRecommendClass = rootView.findViewById(id);
      if (rvRecommendClass == null) {
        break missingId;
      }

      // The order of these checks decides which id the error names. Reordering them changes only
      // the message for a layout with several missing ids.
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

      id = R.id.tv_base_class;
      TextView tvBaseClass = rootView.findViewById(id);
      if (tvBaseClass == null) {
        break missingId;
      }

      id = R.id.tv_edition;
      TextView tvEdition = rootView.findViewById(id);
      if (tvEdition == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = rootView.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_record;
      TextView tvEmptyRecord = rootView.findViewById(id);
      if (tvEmptyRecord == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView tvFace = rootView.findViewById(id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tv_face_grade;
      TextView tvFaceGrade = rootView.findViewById(id);
      if (tvFaceGrade == null) {
        break missingId;
      }

      id = R.id.tv_face_subject;
      TextView tvFaceSubject = rootView.findViewById(id);
      if (tvFaceSubject == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_live_btn;
      TextView tvLiveBtn = rootView.findViewById(id);
      if (tvLiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_live_school;
      TextView tvLiveSchool = rootView.findViewById(id);
      if (tvLiveSchool == null) {
        break missingId;
      }

      id = R.id.tv_live_teacher;
      TextView tvLiveTeacher = rootView.findViewById(id);
      if (tvLiveTeacher == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_more_class;
      TextView tvMoreClass = rootView.findViewById(id);
      if (tvMoreClass == null) {
        break missingId;
      }

      id = R.id.tv_more_face;
      TextView tvMoreFace = rootView.findViewById(id);
      if (tvMoreFace == null) {
        break missingId;
      }

      id = R.id.tv_more_recommend;
      TextView tvMoreRecommend = rootView.findViewById(id);
      if (tvMoreRecommend == null) {
        break missingId;
      }

      id = R.id.tv_more_view_history;
      TextView tvMoreViewHistory = rootView.findViewById(id);
      if (tvMoreViewHistory == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_unload;
      TextView tvUnload = rootView.findViewById(id);
      if (tvUnload == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // The declared type of the view_ lookups is View, so any widget class passes and only a null
      // result stops the bind.
      id = R.id.view_empty_record;
      View viewEmptyRecord = rootView.findViewById(id);
      if (viewEmptyRecord == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_live;
      View viewLive = rootView.findViewById(id);
      if (viewLive == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every local holds a non-null view of its declared
      // type.
      id = R.id.view_login;
      View viewLogin = rootView.findViewById(id);
      if (viewLogin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A root of any other
      // class passes every check above and then fails here with a ClassCastException, not the
      // missing-view error.
      return new FragmentRecommendBinding((ConstraintLayout) rootView, appCompatImageView,
          groupEmptyRecord, groupFace, groupLastStudy, groupLive, groupLogin, groupRecommend,
          ivEmptyRecord, ivFaceGradeArrow, ivFaceSubjectArrow, ivGradeArrow, ivLivePic,
          ivMoreClass, ivMoreFace, ivMoreRecommend, ivMoreViewHistory, ivSectionArrow,
          ivTvEditionArrow, ivTvNumberArrow, ivUnload, rvBaseClass, rvFaceClass, rvLastStudy,
          rvRecommendClass, tv1, tv2, tv3, tvBaseClass, tvEdition, tvEmpty, tvEmptyHint,
          tvEmptyRecord, tvFace, tvFaceGrade, tvFaceSubject, tvGrade, tvLiveBtn, tvLiveSchool,
          tvLiveTeacher, tvLiveTime, tvLiveTitle, tvLogin, tvMoreClass, tvMoreFace,
          tvMoreRecommend, tvMoreViewHistory, tvSection, tvUnload, tvVolume, viewEmptyRecord,
          viewLine, viewLine2, viewLine3, viewLive, viewLogin);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // its package:type/entry form, so the message names the exact layout id that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
