/*
 * Gives typed access to the views of the activity_search layout through final fields. The inflate
 * overloads create the hierarchy and hand it to bind, and bind can also take a root inflated
 * elsewhere. bind resolves each id in a fixed order and constructs the instance only when every
 * view is present; any gap ends in an exception naming the first missing id.
 */
package com.lanrelio.microschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.microschool.R;

/**
 * 搜索页面
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the hierarchy, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatEditText, so the layout element under this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etSearchKeyWord;

  /**
   * groupDefault and groupEmpty are ConstraintLayout Groups; a visibility set on either applies to
   * all the views it references.
   */
  @NonNull
  public final Group groupDefault;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Plain ImageView, unlike the AppCompatImageView icons, so either kind satisfies this id.
   */
  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivHistoryDel;

  @NonNull
  public final AppCompatImageView ivHistoryMore;

  @NonNull
  public final AppCompatImageView ivPicEmpty;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RelativeLayout rlytHistory;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final RecyclerView rvHint;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * A SwipeRefreshLayout, which wraps a single scrolling child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSearch;

  /**
   * Parameters are matched by position to the fields. Several share a type, such as the four
   * RecyclerViews or the two Groups, so a swapped argument would compile yet bind the wrong view.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearchKeyWord, @NonNull Group groupDefault,
      @NonNull Group groupEmpty, @NonNull AppCompatImageView ivBack, @NonNull ImageView ivDefault,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivHistoryDel,
      @NonNull AppCompatImageView ivHistoryMore, @NonNull AppCompatImageView ivPicEmpty,
      @NonNull AppCompatImageView ivSearch, @NonNull RelativeLayout rlytHistory,
      @NonNull RecyclerView rvApp, @NonNull RecyclerView rvHint, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvResult, @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tv1,
      @NonNull TextView tvDefault, @NonNull TextView tvEmpty, @NonNull TextView tvSearch,
      @NonNull View viewLine, @NonNull View viewSearch) {
    this.rootView = rootView;
    this.etSearchKeyWord = etSearchKeyWord;
    this.groupDefault = groupDefault;
    this.groupEmpty = groupEmpty;
    this.ivBack = ivBack;
    this.ivDefault = ivDefault;
    this.ivDel = ivDel;
    this.ivHistoryDel = ivHistoryDel;
    this.ivHistoryMore = ivHistoryMore;
    this.ivPicEmpty = ivPicEmpty;
    this.ivSearch = ivSearch;
    this.rlytHistory = rlytHistory;
    this.rvApp = rvApp;
    this.rvHint = rvHint;
    this.rvHistory = rvHistory;
    this.rvResult = rvResult;
    this.swipeLayout = swipeLayout;
    this.tv1 = tv1;
    this.tvDefault = tvDefault;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
    this.viewLine = viewLine;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root rather than the parent.
    // The parent is still passed so its layout params are generated for the root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so parent must be
    // given whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, and the generic result is cast on
   * assignment. A view of an unexpected class under one of these ids therefore throws
   * ClassCastException rather than being treated as missing.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the view that was not found.
    int id;
    // When several ids are absent, only the first in this order is reported. For instance, if both
    // iv_del and tv_empty are missing, the message names iv_del.
    missingId: {
      id = R.id.et_search_key_word;
      AppCompatEditText etSearchKeyWord = rootView.findViewById(id);
      if (etSearchKeyWord == null) {
        break missingId;
      }

      id = R.id.group_default;
      Group groupDefault = rootView.findViewById(id);
      if (groupDefault == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_history_del;
      AppCompatImageView ivHistoryDel = rootView.findViewById(id);
      if (ivHistoryDel == null) {
        break missingId;
      }

      id = R.id.iv_history_more;
      AppCompatImageView ivHistoryMore = rootView.findViewById(id);
      if (ivHistoryMore == null) {
        break missingId;
      }

      id = R.id.iv_pic_empty;
      AppCompatImageView ivPicEmpty = rootView.findViewById(id);
      if (ivPicEmpty == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rlyt_history;
      RelativeLayout rlytHistory = rootView.findViewById(id);
      if (rlytHistory == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = rootView.findViewById(id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.rv_hint;
      RecyclerView rvHint = rootView.findViewById(id);
      if (rvHint == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = rootView.findViewById(id);
      if (rvResult == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this id is spelled swipeLayout, and the layout must
      // use exactly that name for the lookup to succeed.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // All lookups have succeeded. The cast requires rootView to be a ConstraintLayout, matching
      // the rootView field.
      return new ActivitySearchBinding((ConstraintLayout) rootView, etSearchKeyWord, groupDefault,
          groupEmpty, ivBack, ivDefault, ivDel, ivHistoryDel, ivHistoryMore, ivPicEmpty, ivSearch,
          rlytHistory, rvApp, rvHint, rvHistory, rvResult, swipeLayout, tv1, tvDefault, tvEmpty,
          tvSearch, viewLine, viewSearch);
    }
    // Reached only by a break, with id still holding the lookup that failed. getResourceName
    // expands it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking any required id fails at bind time instead
    // of leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
