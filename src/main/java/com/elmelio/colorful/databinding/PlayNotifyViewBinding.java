/*
 * Binds the play_notify_view layout, a LinearLayout with two text views and four image views, into
 * public final fields. The inflate overloads create the view tree and call bind, which resolves
 * six ids in order and throws naming the first one that is absent. Its fields match
 * PlayNotifyMusBinding's, except that there is no playNotifyPre.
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
public final class PlayNotifyViewBinding implements ViewBinding {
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

  /**
   * Reached only from bind, after each of the six lookups has returned a view.
   */
  private PlayNotifyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView playNotifyArts,
      @NonNull ImageView playNotifyClose, @NonNull ImageView playNotifyCover,
      @NonNull TextView playNotifyName, @NonNull ImageView playNotifyNext,
      @NonNull ImageView playNotifyPlay) {
    this.rootView = rootView;
    this.playNotifyArts = playNotifyArts;
    this.playNotifyClose = playNotifyClose;
    this.playNotifyCover = playNotifyCover;
    this.playNotifyName = playNotifyName;
    this.playNotifyNext = playNotifyNext;
    this.playNotifyPlay = playNotifyPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is passed only for layout params, and false keeps inflation from
    // attaching.
    View root = inflater.inflate(R.layout.play_notify_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayNotifyViewBinding bind(@NonNull View rootView) {
    int id;
    // A layout that also has a play_notify_pre child still binds, since only these six ids are
    // checked. If play_notify_close is missing, the throw names it and the four lookups after it
    // are skipped.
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

      // The LinearLayout cast is the last check; it fails with ClassCastException if the root is
      // another view type.
      return new PlayNotifyViewBinding((LinearLayout) rootView, playNotifyArts, playNotifyClose,
          playNotifyCover, playNotifyName, playNotifyNext, playNotifyPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
