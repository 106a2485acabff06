/*
 * Gives typed access to R.layout.activity_pdfviewer: the pdfviewer library's PDFView and a title
 * text view under a ConstraintLayout root. inflate builds the layout, and bind checks that both
 * views exist before building the binding.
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

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binding for R.layout.activity_pdfviewer.
 */
public final class ActivityPdfviewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvTitle;

  private ActivityPdfviewerBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own. addView attaches it
    // only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdfviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfviewerBinding bind(@NonNull View rootView) {
    int id;
    // pdfView is looked up before tv_title, so when both are absent only pdfView is reported.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new ActivityPdfviewerBinding((ConstraintLayout) rootView, pdfView, tvTitle);
    }
    // id still holds the first missing view, and getResourceName turns it into a readable name
    // such as com.lanrelio.microschool:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
