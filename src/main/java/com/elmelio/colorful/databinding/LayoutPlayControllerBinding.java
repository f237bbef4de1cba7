/*
 * Wraps the layout_play_controller layout, a FrameLayout root holding one ImageView, so callers
 * reach the image as ivFrame. Inflation always goes through bind, which requires iv_frame to
 * exist.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmelio.colorful.R;

@SuppressWarnings("unused")
public final class LayoutPlayControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFrame;

  private LayoutPlayControllerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFrame) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. With attachToParent true, the next step adds
    // the root to parent, which then must not be null.
    View root = inflater.inflate(R.layout.layout_play_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayControllerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit: if iv_frame is found, the constructor runs; if
    // it is absent, the throw names iv_frame.
    missingId: {
      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root has another
      // type.
      return new LayoutPlayControllerBinding((FrameLayout) rootView, ivFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
