/*
 * Binds the update layout, whose root is a LinearLayout, to three required children: a logo
 * ImageView, a download ProgressBar and a progress TextView. bind looks them up in the order logo,
 * progress bar, text. It stops at the first one missing and throws with that view's resource name.
 * A binding exists only if all three were found. getRoot is typed as LinearLayout, so callers can
 * use it without a cast.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;

public final class UpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvProcess;

  private UpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pbDownload = pbDownload;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The caller's parent is passed in, but the view is inflated detached and added to parent only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first of three ordered checks. If the logo and the text are both missing, only ivLogo
      // is reported.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Reached only when ivLogo was found, so a reported pbDownload means the logo exists and
      // this view does not.
      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with any other root type would throw here, after
      // all three children were found.
      return new UpdateBinding((LinearLayout) rootView, ivLogo, pbDownload, tvProcess);
    }
    // At this point id holds the last value assigned before the break, which is the missing
    // child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
