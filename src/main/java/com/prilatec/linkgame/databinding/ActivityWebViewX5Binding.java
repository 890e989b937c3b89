/*
 * Holds typed references to the web view layout: a ConstraintLayout root and a WebView class from
 * the com.tencent.smtt.sdk library rather than the platform one. bind requires only the WebView to
 * be present, because the root itself serves as rootMain. As in the other bindings, both inflate
 * overloads end in bind.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binding for activity_web_view_x5.
 */
public final class ActivityWebViewX5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rootMain refers to the same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final ConstraintLayout rootMain;

  @NonNull
  public final WebView webView;

  private ActivityWebViewX5Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootMain, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rootMain = rootMain;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewX5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view_x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewX5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is used as rootMain directly, without a lookup, so it cannot be missing; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootMain = (ConstraintLayout) rootView;

      // webView is the only lookup, so it is the only id the error message can name.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewX5Binding((ConstraintLayout) rootView, rootMain, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
