/*
 * Gives typed access to R.layout.activity_newpage's one required view, the text view tvCache,
 * under a ConstraintLayout root. inflate builds the layout and hands it to bind, which refuses to
 * build a binding when the view is absent.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * Binding for R.layout.activity_newpage.
 */
public final class ActivityNewpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCache;

  private ActivityNewpageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCache) {
    this.rootView = rootView;
    this.tvCache = tvCache;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewpageBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form uses no parent and never attaches, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then attached by hand only on request; that path requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_newpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewpageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        // A missing tv_cache ends the block early, and id still names it for the message below.
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new ActivityNewpageBinding((ConstraintLayout) rootView, tvCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
