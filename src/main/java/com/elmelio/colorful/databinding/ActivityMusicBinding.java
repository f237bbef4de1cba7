/*
 * Typed holder for activity_music. inflate builds the tree, and bind collects thirteen child views
 * plus the ConstraintLayout root, which also fills clMusic. The lookups run one after another in
 * field order under a labelled block, so the first absent id is the one reported. An instance
 * holds only references and keeps no state of its own.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmelio.colorful.R;

/**
 * Holds the views of activity_music; cl_music is its root.
 */
@SuppressWarnings("unused")
public final class ActivityMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appCompatButton;

  /**
   * clMusic is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clMusic;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivMusList;

  @NonNull
  public final ImageView ivP;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView musicPlayerNext;

  @NonNull
  public final ImageView musicPlayerPre;

  @NonNull
  public final SeekBar sbr;

  @NonNull
  public final ImageView tvCk;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTite;

  @NonNull
  public final TextView tvZz;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private ActivityMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appCompatButton, @NonNull ConstraintLayout clMusic,
      @NonNull ImageView imBg, @NonNull ImageView imageView2, @NonNull ImageView ivMusList,
      @NonNull ImageView ivP, @NonNull ImageView ivReturn, @NonNull ImageView musicPlayerNext,
      @NonNull ImageView musicPlayerPre, @NonNull SeekBar sbr, @NonNull ImageView tvCk,
      @NonNull TextView tvTime, @NonNull TextView tvTite, @NonNull TextView tvZz) {
    this.rootView = rootView;
    this.appCompatButton = appCompatButton;
    this.clMusic = clMusic;
    this.imBg = imBg;
    this.imageView2 = imageView2;
    this.ivMusList = ivMusList;
    this.ivP = ivP;
    this.ivReturn = ivReturn;
    this.musicPlayerNext = musicPlayerNext;
    this.musicPlayerPre = musicPlayerPre;
    this.sbr = sbr;
    this.tvCk = tvCk;
    this.tvTime = tvTime;
    this.tvTite = tvTite;
    this.tvZz = tvZz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. When attachToParent is true it is added to parent
    // afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatButton;
      // findChildViewById looks through the root's children and their descendants, not the root
      // itself, and returns null when nothing matches.
      ImageView appCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton == null) {
        break missingId;
      }

      // cl_music is the root itself, which the child search would not find, so it is taken by
      // casting rootView instead of by a lookup. This cast runs before the remaining lookups, so a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clMusic = (ConstraintLayout) rootView;

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_mus_list;
      ImageView ivMusList = ViewBindings.findChildViewById(rootView, id);
      if (ivMusList == null) {
        break missingId;
      }

      id = R.id.iv_p;
      ImageView ivP = ViewBindings.findChildViewById(rootView, id);
      if (ivP == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.music_player_next;
      ImageView musicPlayerNext = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerNext == null) {
        break missingId;
      }

      id = R.id.music_player_pre;
      ImageView musicPlayerPre = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerPre == null) {
        break missingId;
      }

      id = R.id.sbr;
      // Each lookup is typed by its assignment. A view of the wrong class, such as a non-SeekBar
      // with id sbr, fails with ClassCastException rather than the missing-id message.
      SeekBar sbr = ViewBindings.findChildViewById(rootView, id);
      if (sbr == null) {
        break missingId;
      }

      id = R.id.tv_ck;
      ImageView tvCk = ViewBindings.findChildViewById(rootView, id);
      if (tvCk == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tite;
      TextView tvTite = ViewBindings.findChildViewById(rootView, id);
      if (tvTite == null) {
        break missingId;
      }

      id = R.id.tv_zz;
      TextView tvZz = ViewBindings.findChildViewById(rootView, id);
      if (tvZz == null) {
        break missingId;
      }

      return new ActivityMusicBinding((ConstraintLayout) rootView, appCompatButton, clMusic, imBg,
          imageView2, ivMusList, ivP, ivReturn, musicPlayerNext, musicPlayerPre, sbr, tvCk, tvTime,
          tvTite, tvZz);
    }
    // Reached only by a break. id holds the id of the first absent view, such as
    // <package>:id/tv_zz when only tv_zz is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
