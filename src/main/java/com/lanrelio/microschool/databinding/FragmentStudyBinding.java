/*
 * Holds typed references to the views of the fragment_study layout, so callers can skip repeated
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * five child ids in turn and either constructs the binding or throws, naming the first missing id.
 * The private constructor sets every field once, and nothing changes it afterwards.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanrelio.microschool.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View viewSearch;

  @NonNull
  public final ViewPager vp;

  private FragmentStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivVideo,
      @NonNull MagicIndicator magicIndicator, @NonNull View viewSearch, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivVideo = ivVideo;
    this.magicIndicator = magicIndicator;
    this.viewSearch = viewSearch;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the view returned is the layout
    // itself and not the parent. If attachToParent is true and parent is null, the call throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_search;
      // findViewById searches rootView and its descendants. If the view with this id has an
      // incompatible class, the assignment throws ClassCastException instead of breaking out.
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentStudyBinding((ConstraintLayout) rootView, ivSearch, ivVideo,
          magicIndicator, viewSearch, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
