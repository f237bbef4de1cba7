/*
 * Wraps the inflated fragment_live_wallpaper root as a binding that exposes only getRoot. The
 * inflate overloads inflate the layout, optionally add it to a parent and pass the root to bind.
 * bind does no child lookups; it only checks the root for null and casts it.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelio.colorful.R;

/**
 * Binding for the fragment_live_wallpaper layout, a FrameLayout with no bound children.
 */
public final class FragmentLiveWallpaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLiveWallpaperBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveWallpaperBinding bind(@NonNull View rootView) {
    // Reached only if a caller passes null despite the annotation; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the layout's root is a FrameLayout.
    return new FragmentLiveWallpaperBinding((FrameLayout) rootView);
  }
}
