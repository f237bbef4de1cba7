/*
 * Binds the item_music layout, a ConstraintLayout holding three image views and three text views,
 * into one object whose public fields give direct access to each. inflate creates the view tree
 * and passes it to bind. bind resolves all six ids and constructs the binding only when every one
 * is found.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmelio.colorful.R;

@SuppressWarnings("unused")
public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icStop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZz;

  /**
   * Private: the only caller is bind, which has already checked that no argument is null.
   */
  private ItemMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icStop,
      @NonNull ImageView imageView, @NonNull ImageView imageView3, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull TextView tvZz) {
    this.rootView = rootView;
    this.icStop = icStop;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvZz = tvZz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached in every case. When attachToParent is true, addView attaches
    // it next, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. If ic_stop and imageView resolve but
    // imageView3 is absent, id equals R.id.imageView3 at the break and the last three are never
    // searched.
    missingId: {
      id = R.id.ic_stop;
      ImageView icStop = ViewBindings.findChildViewById(rootView, id);
      if (icStop == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zz;
      TextView tvZz = ViewBindings.findChildViewById(rootView, id);
      if (tvZz == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; a different root type fails this cast with
      // ClassCastException even though all six children were found.
      return new ItemMusicBinding((ConstraintLayout) rootView, icStop, imageView, imageView3, tvTag,
          tvTime, tvZz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
