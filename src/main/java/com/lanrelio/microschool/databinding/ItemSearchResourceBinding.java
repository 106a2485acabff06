/*
 * Binds the item_search_resource row, which carries two sets of views in one ConstraintLayout. One
 * set is a course picture, course title and info. The other is a message title, organisation and
 * time. There are also two Group handles and two bottom divider views. ConstraintLayout Groups set
 * the visibility of their referenced views together, so a caller can show one set and hide the
 * other. bind resolves all ten children by id and builds the binding only when each is present. It
 * throws a NullPointerException naming the first missing id. The root is exposed twice, as
 * rootView and as clytRoot.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

public final class ItemSearchResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, cast by bind. Unlike rootView it is a public field, so it
   * can be reached without getRoot.
   */
  @NonNull
  public final ConstraintLayout clytRoot;

  /**
   * A Group is a helper and not a visible view itself. Changing its visibility affects the views
   * it references.
   */
  @NonNull
  public final Group groupCourse;

  @NonNull
  public final Group groupNews;

  @NonNull
  public final AppCompatImageView ivCoursePic;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any view class carrying the view_bottom id satisfies the lookup.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottomMsg;

  private ItemSearchResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clytRoot, @NonNull Group groupCourse, @NonNull Group groupNews,
      @NonNull AppCompatImageView ivCoursePic, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvInfo, @NonNull TextView tvMsgTitle, @NonNull TextView tvOrg,
      @NonNull TextView tvTime, @NonNull View viewBottom, @NonNull View viewBottomMsg) {
    this.rootView = rootView;
    this.clytRoot = clytRoot;
    this.groupCourse = groupCourse;
    this.groupNews = groupNews;
    this.ivCoursePic = ivCoursePic;
    this.tvCourseTitle = tvCourseTitle;
    this.tvInfo = tvInfo;
    this.tvMsgTitle = tvMsgTitle;
    this.tvOrg = tvOrg;
    this.tvTime = tvTime;
    this.viewBottom = viewBottom;
    this.viewBottomMsg = viewBottomMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result of this call is the row root because attaching is deferred. bind depends on that
    // for the cast and the lookups.
    View root = inflater.inflate(R.layout.item_search_resource, parent, false);
    // Attaching with a null parent throws NullPointerException, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResourceBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a ConstraintLayout throws
    // ClassCastException before any missing child could be reported.
    ConstraintLayout clytRoot = (ConstraintLayout) rootView;

    int id;
    // The ten lookups run in declaration order, from group_course to view_bottom_msg. For example,
    // if group_news and tv_time are both absent, the search stops at group_news, and only that id
    // is named.
    missingId: {
      id = R.id.group_course;
      Group groupCourse = rootView.findViewById(id);
      if (groupCourse == null) {
        break missingId;
      }

      id = R.id.group_news;
      Group groupNews = rootView.findViewById(id);
      if (groupNews == null) {
        break missingId;
      }

      id = R.id.iv_course_pic;
      AppCompatImageView ivCoursePic = rootView.findViewById(id);
      if (ivCoursePic == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_org;
      TextView tvOrg = rootView.findViewById(id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_bottom_msg;
      View viewBottomMsg = rootView.findViewById(id);
      if (viewBottomMsg == null) {
        break missingId;
      }

      // The root appears twice, once for rootView and once as clytRoot, so both fields hold the
      // same instance.
      return new ItemSearchResourceBinding((ConstraintLayout) rootView, clytRoot, groupCourse,
          groupNews, ivCoursePic, tvCourseTitle, tvInfo, tvMsgTitle, tvOrg, tvTime, viewBottom,
          viewBottomMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
