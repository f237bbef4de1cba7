/*
 * Binds the item_play layout, whose FrameLayout root holds a banner, a play view, four buttons and
 * three more views, into final fields. inflate builds the tree and forwards it to bind, which
 * resolves each id in order and throws naming the first absent one. Unlike the other children,
 * container is not searched for: it is the root itself, cast once.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmelio.colorful.R;
import com.elmelio.colorful.view.PlayView;
import com.elmelio.colorful.view.banner.Banner;

@SuppressWarnings("unused")
public final class ItemPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton btLike;

  @NonNull
  public final ImageButton btLoad;

  @NonNull
  public final ImageButton btLook;

  @NonNull
  public final AppCompatButton btSet;

  /**
   * Refers to the same FrameLayout as rootView; bind fills it from the root cast, so no id check
   * guards it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlayView playView;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewShow;

  private ItemPlayBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageButton btLike, @NonNull ImageButton btLoad, @NonNull ImageButton btLook,
      @NonNull AppCompatButton btSet, @NonNull FrameLayout container, @NonNull PlayView playView,
      @NonNull TextView tvCopyright, @NonNull TextView tvNum, @NonNull View viewShow) {
    this.rootView = rootView;
    this.banner = banner;
    this.btLike = btLike;
    this.btLoad = btLoad;
    this.btLook = btLook;
    this.btSet = btSet;
    this.container = container;
    this.playView = playView;
    this.tvCopyright = tvCopyright;
    this.tvNum = tvNum;
    this.viewShow = viewShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true, the explicit addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_like;
      ImageButton btLike = ViewBindings.findChildViewById(rootView, id);
      if (btLike == null) {
        break missingId;
      }

      id = R.id.bt_load;
      ImageButton btLoad = ViewBindings.findChildViewById(rootView, id);
      if (btLoad == null) {
        break missingId;
      }

      id = R.id.bt_look;
      ImageButton btLook = ViewBindings.findChildViewById(rootView, id);
      if (btLook == null) {
        break missingId;
      }

      // bt_set is typed AppCompatButton, unlike the three ImageButton lookups before it. The view
      // under that id must be that class or a subclass, or the cast on assignment fails.
      id = R.id.bt_set;
      AppCompatButton btSet = ViewBindings.findChildViewById(rootView, id);
      if (btSet == null) {
        break missingId;
      }

      // The root view itself is the container
      FrameLayout container = (FrameLayout) rootView;

      // The root cast just above has already run, so a root of another type throws
      // ClassCastException before play_view, tv_copyright, tv_num and view_show are searched.
      id = R.id.play_view;
      PlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_show;
      View viewShow = ViewBindings.findChildViewById(rootView, id);
      if (viewShow == null) {
        break missingId;
      }

      // container and rootView are passed as the same object, so getRoot() and container always
      // return one view.
      return new ItemPlayBinding((FrameLayout) rootView, banner, btLike, btLoad, btLook, btSet,
          container, playView, tvCopyright, tvNum, viewShow);
    }
    // Names the failed id, for example one ending in id/bt_load when that is the first lookup to
    // come back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
