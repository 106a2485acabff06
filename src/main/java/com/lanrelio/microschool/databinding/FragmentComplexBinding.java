/*
 * Binds the fragment_complex layout: a ConstraintLayout with a Banner, a SmartRefreshLayout, four
 * RecyclerViews, a Group, an image, four TextViews and three plain Views. inflate builds the
 * hierarchy and hands it to bind. bind looks up the fifteen IDs in declaration order and returns a
 * holder only if every lookup succeeds. Otherwise it stops at the first absent ID and throws with
 * its resource name, so callers can use every field without null checks.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrelio.microschool.R;
import com.youth.banner.Banner;

public final class FragmentComplexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner is a third-party view type, so the lookup succeeds only if the layout declares this ID
   * on that class.
   */
  @NonNull
  public final Banner banner;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by ID like any other child.
   */
  @NonNull
  public final Group groupNews;

  @NonNull
  public final ImageView ivMoreMsg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvRecommendService;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvMoreMsg;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private, so the only way to get an instance is through bind after all fifteen lookups have
   * succeeded.
   */
  private FragmentComplexBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Group groupNews, @NonNull ImageView ivMoreMsg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvApp,
      @NonNull RecyclerView rvNews, @NonNull RecyclerView rvRecommendService,
      @NonNull RecyclerView rvTheme, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvMoreMsg, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.banner = banner;
    this.groupNews = groupNews;
    this.ivMoreMsg = ivMoreMsg;
    this.refreshLayout = refreshLayout;
    this.rvApp = rvApp;
    this.rvNews = rvNews;
    this.rvRecommendService = rvRecommendService;
    this.rvTheme = rvTheme;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvMoreMsg = tvMoreMsg;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply LayoutParams without adding the
    // view. The explicit addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_complex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run from banner through view_line_3. Since id is assigned before each search, a
    // break leaves the first missing ID, and nothing after it is searched.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.group_news;
      Group groupNews = rootView.findViewById(id);
      if (groupNews == null) {
        break missingId;
      }

      id = R.id.iv_more_msg;
      ImageView ivMoreMsg = rootView.findViewById(id);
      if (ivMoreMsg == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // If the view with this ID is not a SmartRefreshLayout, the assignment throws
      // ClassCastException instead of taking the missing-ID path.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = rootView.findViewById(id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rv_recommend_service;
      RecyclerView rvRecommendService = rootView.findViewById(id);
      if (rvRecommendService == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView rvTheme = rootView.findViewById(id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_more_msg;
      TextView tvMoreMsg = rootView.findViewById(id);
      if (tvMoreMsg == null) {
        break missingId;
      }

      id = R.id.view_line;
      // The three line views are typed as plain View, so any view class with these IDs satisfies
      // the lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new FragmentComplexBinding((ConstraintLayout) rootView, banner, groupNews, ivMoreMsg,
          refreshLayout, rvApp, rvNews, rvRecommendService, rvTheme, tv1, tv2, tv3, tvMoreMsg,
          viewLine, viewLine2, viewLine3);
    }
    // For example, if rv_theme is absent while the earlier seven views exist, id holds rv_theme
    // and the message ends with :id/rv_theme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
