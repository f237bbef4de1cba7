/*
 * Binds fragment_me so its refresh container and three text rows are typed fields. The root is
 * itself the SmartRefreshLayout, so bind casts it instead of searching for it. bind then looks up
 * the three rows by id and builds the binding only when all three exist; the inflate overloads
 * produce the root and pass it to bind.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elmelio.colorful.R;

/**
 * Binding for fragment_me, whose root is the refreshLayout holding the ID, About and Feedback rows.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvId;

  /**
   * rootView and refreshLayout always hold the same object, because bind passes the cast root for
   * both.
   */
  private FragmentMeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAbout,
      @NonNull TextView tvFeedback, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout gets no lookup and no null check because it is the root, so it can
      // never be reported missing. This cast still throws ClassCastException if the root is some
      // other type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The first view not found decides the reported id. For example, with tv_about present and
      // both tv_feedback and tv_id absent, the message names tv_feedback.
      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      return new FragmentMeBinding((SmartRefreshLayout) rootView, refreshLayout, tvAbout,
          tvFeedback, tvId);
    }
    // Reached only through a break, so id holds the missing view's id, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
