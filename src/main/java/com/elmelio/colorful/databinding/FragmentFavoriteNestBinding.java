/*
 * Typed holder for fragment_favorite_nest, whose root is the SmartRefreshLayout. bind looks up the
 * list by id and reuses the root as refreshLayout. A missing list ends bind with a
 * NullPointerException naming its resource.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elmelio.colorful.R;

/**
 * Holds the views of fragment_favorite_nest; the refresh layout is its root.
 */
@SuppressWarnings("unused")
public final class FragmentFavoriteNestBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * refreshLayout and rootView are one object.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentFavoriteNestBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the SmartRefreshLayout root is what bind
    // receives, and the parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_favorite_nest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteNestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_list;
      // findChildViewById searches below the root, so only recycler_list is looked up; the root
      // itself would never match there.
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The cast happens after the list is found, so a root of another type throws
      // ClassCastException instead of the missing-id exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentFavoriteNestBinding((SmartRefreshLayout) rootView, recyclerList,
          refreshLayout);
    }
    // Reached only when recycler_list is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
