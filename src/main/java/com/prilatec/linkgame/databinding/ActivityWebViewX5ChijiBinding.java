/*
 * Binds the activity_web_view_x5_chiji layout, which has a ConstraintLayout root and one required
 * FastWebView child with the id webView. Inflation always goes through bind, which fails fast with
 * a NullPointerException naming the id if the child is absent. The binding stores only final
 * references, so it reflects the views as they were when bind ran. getRoot and rootMain hand back
 * the same root object.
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

public final class ActivityWebViewX5ChijiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootMain;

  @NonNull
  public final FastWebView webView;

  private ActivityWebViewX5ChijiBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityWebViewX5ChijiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewX5ChijiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout differs from activity_web_view_fast, but the id webView and the FastWebView type
    // are the same, so both bindings build their fields in the same way.
    View root = inflater.inflate(R.layout.activity_web_view_x5_chiji, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewX5ChijiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Requires a ConstraintLayout root; the cast throws for any other layout type.
      ConstraintLayout rootMain = (ConstraintLayout) rootView;

      id = R.id.webView;
      FastWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so the two fields always hold the same
      // object.
      return new ActivityWebViewX5ChijiBinding((ConstraintLayout) rootView, rootMain, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
