/*
 * Inflates or wraps the fragment_static_and_live layout and hands back its root plus four child
 * views as typed final fields. Both inflate overloads end in bind, which looks each child up by id
 * once. A missing child makes bind throw instead of leaving a field null, so callers can read the
 * fields without null checks.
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

@SuppressWarnings("unused")
public final class FragmentStaticAndLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibtnScrollToTop;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View view;

  private FragmentStaticAndLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibtnScrollToTop, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View view) {
    this.rootView = rootView;
    this.ibtnScrollToTop = ibtnScrollToTop;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticAndLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticAndLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is always left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_static_and_live, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticAndLiveBinding bind(@NonNull View rootView) {
    int id;
    // Every break skips the constructor and falls to the throw. Since lookups run in field order,
    // a layout lacking both ibtn_ScrollToTop and view reports ibtn_ScrollToTop.
    missingId: {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentStaticAndLiveBinding((ConstraintLayout) rootView, ibtnScrollToTop,
          recyclerList, refreshLayout, view);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name, such as
    // one ending in id/recycler_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
