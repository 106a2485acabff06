/*
 * Binds the fragment_todo layout to three typed fields plus its ConstraintLayout root. Callers
 * either inflate a fresh layout or pass an existing root to bind. Both paths end in bind, which
 * needs every id to be present before it creates any binding.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class FragmentTodoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNewTodo;

  @NonNull
  public final RecyclerView rvTodo;

  @NonNull
  public final View viewBottom;

  private FragmentTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNewTodo, @NonNull RecyclerView rvTodo,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivNewTodo = ivNewTodo;
    this.rvTodo = rvTodo;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind was given, with no wrapper, so getRoot and the child fields
    // always belong to the same tree.
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_new_todo;
      AppCompatImageView ivNewTodo = rootView.findViewById(id);
      if (ivNewTodo == null) {
        break missingId;
      }

      id = R.id.rv_todo;
      // The ids are checked in declaration order, so if rv_todo and view_bottom are both absent
      // the message names rv_todo. Ids after the first missing one are never looked up.
      RecyclerView rvTodo = rootView.findViewById(id);
      if (rvTodo == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new FragmentTodoBinding((ConstraintLayout) rootView, ivNewTodo, rvTodo, viewBottom);
    }
    // getResourceName turns the int id into its full package:id/entry name, for example one ending
    // in id/rv_todo, so the message is readable. It throws Resources.NotFoundException if these
    // resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
