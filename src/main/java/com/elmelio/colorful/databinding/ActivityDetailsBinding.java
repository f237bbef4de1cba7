/*
 * Typed holder for activity_details. inflate builds the tree from the layout, and bind finds the
 * end button, the cl_zy container and the list by id under a FrameLayout root. A missing id stops
 * bind with a NullPointerException naming it.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmelio.colorful.R;

@SuppressWarnings("unused")
public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btEnd;

  @NonNull
  public final ConstraintLayout clZy;

  @NonNull
  public final RecyclerView rv;

  private ActivityDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btEnd,
      @NonNull ConstraintLayout clZy, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btEnd = btEnd;
    this.clZy = clZy;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand, so the returned root
    // is always the inflated view itself.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_end;
      // findChildViewById searches the root's descendants and returns null when nothing matches,
      // which leads to the break below rather than to a null field.
      ImageButton btEnd = ViewBindings.findChildViewById(rootView, id);
      if (btEnd == null) {
        break missingId;
      }

      id = R.id.cl_zy;
      ConstraintLayout clZy = ViewBindings.findChildViewById(rootView, id);
      if (clZy == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed; a different root
      // type in the layout throws ClassCastException here.
      return new ActivityDetailsBinding((FrameLayout) rootView, btEnd, clZy, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
