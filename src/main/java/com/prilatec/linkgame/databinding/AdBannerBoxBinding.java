/*
 * Binds the ad_banner_box layout: a ConstraintLayout root holding a close ImageView and a
 * LinearLayout container. bind checks the two children in a fixed order, first imageView_close and
 * then linearLayout_view. The first one missing stops the lookup, and its id goes into the
 * exception. Both inflate overloads end in bind, and the binding only keeps references; it adds no
 * behaviour to the views.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;

public final class AdBannerBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout linearLayoutView;

  private AdBannerBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout linearLayoutView) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.linearLayoutView = linearLayoutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind can run on the standalone root. A requested attach
    // happens only afterwards.
    View root = inflater.inflate(R.layout.ad_banner_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when both children are missing the exception names imageView_close, not
      // linearLayout_view.
      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so at the break it always holds the id of the child
      // that failed.
      id = R.id.linearLayout_view;
      LinearLayout linearLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutView == null) {
        break missingId;
      }

      // The root is not given a field of its own and is reached only through getRoot, unlike the
      // web view bindings, which also expose it as rootMain.
      return new AdBannerBoxBinding((ConstraintLayout) rootView, imageViewClose, linearLayoutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
