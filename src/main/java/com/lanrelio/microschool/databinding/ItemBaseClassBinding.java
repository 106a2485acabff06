/*
 * Binds the seventeen named children of the item_base_class layout, plus its ConstraintLayout
 * root, to final fields. Many views come in pairs with suffix 1 and 2, such as pictures, play
 * icons, titles, units and resource views. Others stand alone, such as tv_subject, tv_info and
 * view_line. Every inflate call ends in bind, which looks up all seventeen ids one after another
 * and throws on the first missing one, so a binding never holds only some of the views.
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
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ItemBaseClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the ids with underscores dropped and the next letter capitalised, so
   * iv_pic_1 becomes ivPic1. appCompatImageView3 is already in that form and keeps it.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * ivPic1 and ivPic2 are typed as plain ImageView, while ivBg and the other fields above are
   * AppCompatImageView. Each field's type sets the class its lookup in bind expects.
   */
  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic2;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewResource1;

  @NonNull
  public final View viewResource2;

  /**
   * The constructor takes eighteen arguments in the same order as the fields. bind passes them by
   * position, so reordering the parameters without changing that call would silently swap views of
   * the same type, such as tvTitle1 and tvTitle2.
   */
  private ItemBaseClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView iv2, @NonNull AppCompatImageView ivBg, @NonNull ImageView ivPic1,
      @NonNull ImageView ivPic2, @NonNull ImageView ivPlay1, @NonNull ImageView ivPlay2,
      @NonNull TextView tvInfo, @NonNull TextView tvSubject, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2,
      @NonNull View viewLine, @NonNull View viewResource1, @NonNull View viewResource2) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBg = ivBg;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPlay1 = ivPlay1;
    this.ivPlay2 = ivPlay2;
    this.tvInfo = tvInfo;
    this.tvSubject = tvSubject;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.viewLine = viewLine;
    this.viewResource1 = viewResource1;
    this.viewResource2 = viewResource2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_base_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A successful bind costs seventeen findViewById searches of the tree. A failure skips every
    // lookup after the missing id.
    missingId: {
      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = rootView.findViewById(id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      AppCompatImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      AppCompatImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_pic_1;
      ImageView ivPic1 = rootView.findViewById(id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic_2;
      ImageView ivPic2 = rootView.findViewById(id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_play_1;
      ImageView ivPlay1 = rootView.findViewById(id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_play_2;
      ImageView ivPlay2 = rootView.findViewById(id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // Titles are looked up before units, and title 1 before title 2. This order decides which id
      // is reported when several are missing.
      id = R.id.tv_title_1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_unit_1;
      TextView tvUnit1 = rootView.findViewById(id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit_2;
      TextView tvUnit2 = rootView.findViewById(id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_resource_1;
      View viewResource1 = rootView.findViewById(id);
      if (viewResource1 == null) {
        break missingId;
      }

      // This is the last required id. Only after viewResource2 resolves does control reach the
      // constructor call.
      id = R.id.view_resource_2;
      View viewResource2 = rootView.findViewById(id);
      if (viewResource2 == null) {
        break missingId;
      }

      // Every argument has passed the null checks above, so the @NonNull annotations on the fields
      // hold for every instance.
      return new ItemBaseClassBinding((ConstraintLayout) rootView, appCompatImageView3, iv1, iv2,
          ivBg, ivPic1, ivPic2, ivPlay1, ivPlay2, tvInfo, tvSubject, tvTitle1, tvTitle2, tvUnit1,
          tvUnit2, viewLine, viewResource1, viewResource2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has every earlier id but lacks iv_play_2 ends here with id equal
    // to R.id.iv_play_2, and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
