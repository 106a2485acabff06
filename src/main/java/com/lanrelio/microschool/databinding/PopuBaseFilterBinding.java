/*
 * Wraps the popu_base_filter layout, a ConstraintLayout root that holds four RecyclerViews, six
 * TextViews and five plain Views, each exposed as a public final field. Every creation path ends
 * in bind. bind resolves the fifteen ids one after another and builds the binding only when all of
 * them succeed. A missing id stops the scan at once and raises NullPointerException naming it, so
 * a caller gets either a fully populated binding or none.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * 筛选器弹出窗口
 */
@SuppressWarnings("unused")
public final class PopuBaseFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGradle;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final RecyclerView rvVolume;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfrim;

  @NonNull
  public final TextView tvGradle;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvVolume;

  /**
   * Declared as a bare View, so a widget of any class with this id satisfies the lookup. The same
   * holds for the four view fields below.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewGrade;

  @NonNull
  public final View viewSection;

  @NonNull
  public final View viewSubject;

  @NonNull
  public final View viewVolume;

  /**
   * Four RecyclerViews and six TextViews sit next to each other here, so bind must pass arguments
   * in exactly this order; a swap compiles and binds the wrong views.
   */
  private PopuBaseFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGradle, @NonNull RecyclerView rvSection,
      @NonNull RecyclerView rvSubject, @NonNull RecyclerView rvVolume, @NonNull TextView tvCancel,
      @NonNull TextView tvConfrim, @NonNull TextView tvGradle, @NonNull TextView tvSection,
      @NonNull TextView tvSubject, @NonNull TextView tvVolume, @NonNull View view1,
      @NonNull View viewGrade, @NonNull View viewSection, @NonNull View viewSubject,
      @NonNull View viewVolume) {
    this.rootView = rootView;
    this.rvGradle = rvGradle;
    this.rvSection = rvSection;
    this.rvSubject = rvSubject;
    this.rvVolume = rvVolume;
    this.tvCancel = tvCancel;
    this.tvConfrim = tvConfrim;
    this.tvGradle = tvGradle;
    this.tvSection = tvSection;
    this.tvSubject = tvSubject;
    this.tvVolume = tvVolume;
    this.view1 = view1;
    this.viewGrade = viewGrade;
    this.viewSection = viewSection;
    this.viewSubject = viewSubject;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuBaseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuBaseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the popup's root rather than parent; attaching afterwards, when
    // requested, needs parent to be non-null.
    View root = inflater.inflate(R.layout.popu_base_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuBaseFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break below leaves this block with id set to the lookup that failed.
    missingId: {
      id = R.id.rv_gradle;
      // The assignment casts the generic result, so this id must be on a RecyclerView or a
      // subclass, or ClassCastException is thrown before the null check.
      RecyclerView rvGradle = rootView.findViewById(id);
      if (rvGradle == null) {
        break missingId;
      }

      id = R.id.rv_section;
      RecyclerView rvSection = rootView.findViewById(id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = rootView.findViewById(id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.rv_volume;
      RecyclerView rvVolume = rootView.findViewById(id);
      if (rvVolume == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confrim;
      TextView tvConfrim = rootView.findViewById(id);
      if (tvConfrim == null) {
        break missingId;
      }

      id = R.id.tv_gradle;
      TextView tvGradle = rootView.findViewById(id);
      if (tvGradle == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.view_1;
      // Typed as View, so this and the next four lookups can fail only when the view is absent,
      // never on its class.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_grade;
      View viewGrade = rootView.findViewById(id);
      if (viewGrade == null) {
        break missingId;
      }

      id = R.id.view_section;
      View viewSection = rootView.findViewById(id);
      if (viewSection == null) {
        break missingId;
      }

      id = R.id.view_subject;
      View viewSubject = rootView.findViewById(id);
      if (viewSubject == null) {
        break missingId;
      }

      id = R.id.view_volume;
      View viewVolume = rootView.findViewById(id);
      if (viewVolume == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopuBaseFilterBinding((ConstraintLayout) rootView, rvGradle, rvSection, rvSubject,
          rvVolume, tvCancel, tvConfrim, tvGradle, tvSection, tvSubject, tvVolume, view1,
          viewGrade, viewSection, viewSubject, viewVolume);
    }
    // For example, if the layout dropped both tv_cancel and view_volume, the message names only
    // tv_cancel, since it is looked up fifth and view_volume fifteenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
