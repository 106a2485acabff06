/*
 * Gives typed access to R.layout.activity_webview: a FrameLayout, a back button, two
 * RelativeLayouts, a title and a dsbridge DWebView. inflate builds the layout and hands it to
 * bind. bind finds all six views by id in field order and throws naming the first absent one, so
 * the public fields are never null.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

import wendu.dsbridge.DWebView;

/**
 * Binds R.layout.activity_webview, whose root is a RelativeLayout; the same views as R.layout.fragment_webview.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as DWebView, so the view with id webview must be that class or a subclass; otherwise
   * bind throws ClassCastException.
   */
  @NonNull
  public final DWebView webview;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fullVideo,
      @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout loading,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle, @NonNull DWebView webview) {
    this.rootView = rootView;
    this.fullVideo = fullVideo;
    this.ivBack = ivBack;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  /**
   * The root is returned as a RelativeLayout, not a ConstraintLayout, because that is this
   * layout's root type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. attachToParent true then
    // adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null test. A break therefore leaves id naming the first
    // missing view, and the views after it are not looked up.
    missingId: {
      id = R.id.full_video;
      FrameLayout fullVideo = rootView.findViewById(id);
      if (fullVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      DWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout.
      return new ActivityWebviewBinding((RelativeLayout) rootView, fullVideo, ivBack, loading,
          toolbar, tvTitle, webview);
    }
    // getResourceName turns the missing id into a full name such as
    // com.lanrelio.microschool:id/full_video for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
