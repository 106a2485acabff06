/*
 * Binds the empty_hot_msg layout, a ConstraintLayout with one ImageView and one TextView. inflate
 * delegates to bind, and bind returns a holder only when both views exist under the root.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class EmptyHotMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView textView;

  private EmptyHotMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyHotMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyHotMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that adding the view stays under the caller's control. A
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.empty_hot_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHotMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks iv_1 first, then textView. Whichever is missing first is the ID left in id when the
    // block is exited.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new EmptyHotMsgBinding((ConstraintLayout) rootView, iv1, textView);
    }
    // Reports the missing view by resource name, such as an entry ending in :id/iv_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
