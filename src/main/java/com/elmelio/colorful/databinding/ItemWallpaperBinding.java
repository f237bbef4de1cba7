/*
 * Binds the item_wallpaper layout, a LinearLayout with three images, a count label and a bare
 * view, into one object with a typed field per child. The inflate overloads create and optionally
 * attach the tree, then bind checks all five ids before constructing.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmelio.colorful.R;

@SuppressWarnings("unused")
public final class ItemWallpaperBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgWallpaper;

  @NonNull
  public final TextView tvCount;

  /**
   * Typed as plain View, so any view class under view_bt satisfies the lookup.
   */
  @NonNull
  public final View viewBt;

  private ItemWallpaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFavorite,
      @NonNull ImageView imgPlay, @NonNull ImageView imgWallpaper, @NonNull TextView tvCount,
      @NonNull View viewBt) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.imgPlay = imgPlay;
    this.imgWallpaper = imgWallpaper;
    this.tvCount = tvCount;
    this.viewBt = viewBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching happens
    // through addView when requested.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_favorite, img_play, img_wallpaper, tv_count, then view_bt. If only tv_count
    // is missing, the first three succeed and the break leaves id at R.id.tv_count.
    missingId: {
      id = R.id.img_favorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_wallpaper;
      ImageView imgWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_bt;
      View viewBt = ViewBindings.findChildViewById(rootView, id);
      if (viewBt == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, after the five lookups, so a wrong root type is
      // reported as ClassCastException, not as a missing id.
      return new ItemWallpaperBinding((LinearLayout) rootView, imgFavorite, imgPlay, imgWallpaper,
          tvCount, viewBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
