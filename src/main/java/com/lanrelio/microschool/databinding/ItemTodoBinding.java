/*
 * Binds the item_todo row, a ConstraintLayout holding a section header and a nested list. The
 * header is a RelativeLayout with section and count TextViews and an arrow image. The list is a
 * RecyclerView. inflate builds the row and hands it to bind, which resolves five children in
 * order. bind returns a holder with no null fields, or throws a NullPointerException naming the
 * first missing id. Nothing here configures the nested list.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ItemTodoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RelativeLayout rlytSection;

  /**
   * A list inside the row. No adapter or layout manager is set here, so the caller must supply
   * both before it can show items.
   */
  @NonNull
  public final RecyclerView rvTodo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSection;

  private ItemTodoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull RelativeLayout rlytSection, @NonNull RecyclerView rvTodo, @NonNull TextView tvNum,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlytSection = rlytSection;
    this.rvTodo = rvTodo;
    this.tvNum = tvNum;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Leaving attach false keeps the row root as the
    // return value, which bind needs.
    View root = inflater.inflate(R.layout.item_todo, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go iv_arrow, rlyt_section, rv_todo, tv_num, tv_section. For example, if rv_todo
    // and tv_num are both missing, the search breaks at rv_todo, and tv_num is never checked or
    // reported.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rlyt_section;
      RelativeLayout rlytSection = rootView.findViewById(id);
      if (rlytSection == null) {
        break missingId;
      }

      id = R.id.rv_todo;
      RecyclerView rvTodo = rootView.findViewById(id);
      if (rvTodo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      // This runs only after all five lookups succeed. The cast needs a ConstraintLayout root, or
      // it throws ClassCastException.
      return new ItemTodoBinding((ConstraintLayout) rootView, ivArrow, rlytSection, rvTodo, tvNum,
          tvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
