/*
 * Binds the item_last_study row: one AppCompatImageView for the subject plus TextViews for grade,
 * subject, title and type, under a ConstraintLayout root. Creation runs through inflate, which
 * calls bind, or through bind on an already inflated view. bind checks all five children in turn.
 * The first one absent aborts with a NullPointerException naming that id, so a returned binding
 * has no null fields.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ItemLastStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSubject;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemLastStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSubject, @NonNull TextView tvGrade,
      @NonNull TextView tvSubject, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivSubject = ivSubject;
    this.tvGrade = tvGrade;
    this.tvSubject = tvSubject;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params come from it. Attaching happens in the next
    // step, which keeps the returned view the row itself.
    View root = inflater.inflate(R.layout.item_last_study, parent, false);
    // This requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastStudyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. Every failed lookup breaks to the shared error
    // path below, and id already holds the failing resource.
    missingId: {
      // The image is checked first. If iv_subject and tv_type are both absent, the message names
      // only iv_subject.
      id = R.id.iv_subject;
      AppCompatImageView ivSubject = rootView.findViewById(id);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // This is reached only after all five lookups return non-null. The cast needs the root to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new ItemLastStudyBinding((ConstraintLayout) rootView, ivSubject, tvGrade, tvSubject,
          tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
