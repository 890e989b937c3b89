/*
 * Binds the activity_web_view_fast layout, whose single required child is a FastWebView from the
 * com.ryan.github.view library. Callers inflate through one of the two overloads, or call bind on
 * a view they already inflated. Either path checks for the child and then wraps the
 * ConstraintLayout root and that child in an immutable holder. rootMain and getRoot return the
 * same root object.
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

import com.ryan.github.view.FastWebView;
import com.prilatec.linkgame.R;

public final class ActivityWebViewFastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootMain;

  @NonNull
  public final FastWebView webView;

  private ActivityWebViewFastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootMain, @NonNull FastWebView webView) {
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
  public static ActivityWebViewFastBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that neither uses a parent nor attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching happens separately, so a null parent
    // is acceptable only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_web_view_fast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewFastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout rootMain = (ConstraintLayout) rootView;

      id = R.id.webView;
      // findChildViewById matches on id alone. The generic return is cast to FastWebView at this
      // assignment, so a plain WebView carrying this id would fail with a ClassCastException.
      FastWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewFastBinding((ConstraintLayout) rootView, rootMain, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
