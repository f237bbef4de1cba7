/*
 * Binds the play_notify_mus layout, a LinearLayout with two text views and five image views, into
 * public final fields. inflate produces the tree and hands it to bind, which looks up seven ids in
 * a fixed order and builds the object only if all are found. PlayNotifyViewBinding reads the same
 * ids except play_notify_pre.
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
public final class PlayNotifyMusBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playNotifyArts;

  @NonNull
  public final ImageView playNotifyClose;

  @NonNull
  public final ImageView playNotifyCover;

  @NonNull
  public final TextView playNotifyName;

  @NonNull
  public final ImageView playNotifyNext;

  @NonNull
  public final ImageView playNotifyPlay;

  @NonNull
  public final ImageView playNotifyPre;

  /**
   * Takes the root and seven children in the same alphabetical order that bind looks them up in.
   */
  private PlayNotifyMusBinding(@NonNull LinearLayout rootView, @NonNull TextView playNotifyArts,
      @NonNull ImageView playNotifyClose, @NonNull ImageView playNotifyCover,
      @NonNull TextView playNotifyName, @NonNull ImageView playNotifyNext,
      @NonNull ImageView playNotifyPlay, @NonNull ImageView playNotifyPre) {
    this.rootView = rootView;
    this.playNotifyArts = playNotifyArts;
    this.playNotifyClose = playNotifyClose;
    this.playNotifyCover = playNotifyCover;
    this.playNotifyName = playNotifyName;
    this.playNotifyNext = playNotifyNext;
    this.playNotifyPlay = playNotifyPlay;
    this.playNotifyPre = playNotifyPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayNotifyMusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayNotifyMusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; the addView below is the only place it joins parent.
    View root = inflater.inflate(R.layout.play_notify_mus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayNotifyMusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If play_notify_pre alone is missing, all six earlier
    // lookups succeed and the throw names play_notify_pre.
    missingId: {
      id = R.id.play_notify_arts;
      TextView playNotifyArts = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyArts == null) {
        break missingId;
      }

      id = R.id.play_notify_close;
      ImageView playNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyClose == null) {
        break missingId;
      }

      id = R.id.play_notify_cover;
      ImageView playNotifyCover = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyCover == null) {
        break missingId;
      }

      id = R.id.play_notify_name;
      TextView playNotifyName = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyName == null) {
        break missingId;
      }

      id = R.id.play_notify_next;
      ImageView playNotifyNext = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyNext == null) {
        break missingId;
      }

      id = R.id.play_notify_play;
      ImageView playNotifyPlay = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyPlay == null) {
        break missingId;
      }

      id = R.id.play_notify_pre;
      ImageView playNotifyPre = ViewBindings.findChildViewById(rootView, id);
      if (playNotifyPre == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; this throws ClassCastException when the layout's root is
      // of another type, even after all seven children were found.
      return new PlayNotifyMusBinding((LinearLayout) rootView, playNotifyArts, playNotifyClose,
          playNotifyCover, playNotifyName, playNotifyNext, playNotifyPlay, playNotifyPre);
    }
    // Builds the message from the resource name of the failed id, for example one ending in
    // id/play_notify_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
