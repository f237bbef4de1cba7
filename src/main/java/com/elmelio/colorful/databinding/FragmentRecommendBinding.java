/*
 * Binds fragment_recommend to typed fields: a ConstraintLayout root holding a refreshable
 * RecyclerView and a scroll-to-top ImageButton. The single-argument inflate delegates with no
 * parent; the three-argument one inflates, attaches on request and calls bind. bind resolves the
 * button, the list and the refresh layout by id in that order and throws on the first one that is
 * absent, naming it.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elmelio.colorful.R;

/**
 * Holds the views of fragment_recommend: the refreshable grid and its scroll-to-top button.
 */
@SuppressWarnings("unused")
public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibtnScrollToTop;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibtnScrollToTop, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ibtnScrollToTop = ibtnScrollToTop;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then attaching via addView means the view handed to bind is the
    // layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These are the same three ids that FragmentMusicBinding looks up, so both bindings expose
      // identically named fields and differ only in root type.
      id = R.id.ibtn_ScrollToTop;
      ImageButton ibtnScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ibtnScrollToTop == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; if the layout's root is changed to another type,
      // this throws ClassCastException.
      return new FragmentRecommendBinding((ConstraintLayout) rootView, ibtnScrollToTop,
          recyclerList, refreshLayout);
    }
    // id still names the failed lookup and getResourceName renders it as text. For example, when
    // only refreshLayout is absent, the message names refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
