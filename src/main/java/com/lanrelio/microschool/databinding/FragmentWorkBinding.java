/*
 * Gives typed access to eight views of the fragment_work layout under a ConstraintLayout root;
 * they include a MagicIndicator and a MyViewPager. Both inflate overloads lead into bind, so the
 * same id checks apply whether the tree is new or already exists. bind tries iv_drop, iv_message,
 * magic_indicator_1, tv_date, tv_message_num, tv_semester, view_1 and vp_work in that order. It
 * stops at the first one that is absent.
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
import com.lanrelio.microschool.custom.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, while ivMessage is an AppCompatImageView, so only the ImageView
   * API is reachable through this field.
   */
  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final MagicIndicator magicIndicator1;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvSemester;

  @NonNull
  public final View view1;

  @NonNull
  public final MyViewPager vpWork;

  private FragmentWorkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDrop,
      @NonNull AppCompatImageView ivMessage, @NonNull MagicIndicator magicIndicator1,
      @NonNull TextView tvDate, @NonNull TextView tvMessageNum, @NonNull TextView tvSemester,
      @NonNull View view1, @NonNull MyViewPager vpWork) {
    this.rootView = rootView;
    this.ivDrop = ivDrop;
    this.ivMessage = ivMessage;
    this.magicIndicator1 = magicIndicator1;
    this.tvDate = tvDate;
    this.tvMessageNum = tvMessageNum;
    this.tvSemester = tvSemester;
    this.view1 = view1;
    this.vpWork = vpWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    // parent is used only when attachToParent is true, so a null parent is accepted when the view
    // stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_drop;
      ImageView ivDrop = rootView.findViewById(id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.magic_indicator_1;
      MagicIndicator magicIndicator1 = rootView.findViewById(id);
      if (magicIndicator1 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = rootView.findViewById(id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_semester;
      TextView tvSemester = rootView.findViewById(id);
      if (tvSemester == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.vp_work;
      // The lookup is typed as MyViewPager, so a vp_work element of another view class throws
      // ClassCastException on this assignment.
      MyViewPager vpWork = rootView.findViewById(id);
      if (vpWork == null) {
        break missingId;
      }

      return new FragmentWorkBinding((ConstraintLayout) rootView, ivDrop, ivMessage,
          magicIndicator1, tvDate, tvMessageNum, tvSemester, view1, vpWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that wants to catch a missing view must
    // catch that type. For example, a layout without tv_semester gives a message ending in
    // id/tv_semester.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
