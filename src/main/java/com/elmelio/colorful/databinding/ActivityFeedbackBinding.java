/*
 * Typed holder for activity_feedback. inflate builds the views, bind finds the title bar and the
 * two text views, and getRoot returns the LinearLayout root. bind checks each id in field order
 * and stops at the first one that is missing.
 */
package com.elmelio.colorful.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elmelio.colorful.R;

/**
 * Binding for activity_feedback: the included title_bar, the prompt and the feedback address.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvGmail;

  @NonNull
  public final TextView tvGmailValue;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull TextView tvGmail,
      @NonNull TextView tvGmailValue) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvGmail = tvGmail;
    this.tvGmailValue = tvGmailValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so its last value survives the break and names
    // the missing view.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This is built only after title_bar is found, so TitleBarBinding.bind never receives null
      // from here.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_gmail;
      TextView tvGmail = ViewBindings.findChildViewById(rootView, id);
      if (tvGmail == null) {
        break missingId;
      }

      id = R.id.tv_gmail_value;
      TextView tvGmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGmailValue == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, binding_titleBar, tvGmail,
          tvGmailValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // <package>:id/tv_gmail_value when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
