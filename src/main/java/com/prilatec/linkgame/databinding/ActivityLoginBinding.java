/*
 * Holds typed references to the views of the login layout. Both inflate overloads build the tree
 * and end in bind. bind looks up each required child by id and fails at once, naming the view, if
 * any is absent. A holder therefore exists only when all four views were found.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;

/**
 * Binding for activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText username;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textViewRegister;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull EditText username, @NonNull EditText password, @NonNull Button submit, @NonNull TextView textViewRegister) {
    this.rootView = rootView;
    this.username = username;
    this.password = password;
    this.submit = submit;
    this.textViewRegister = textViewRegister;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so parent only supplies layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break the code below still knows which
    // lookup failed; falling through to the return means every lookup succeeded.
    missingId: {
      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textView_register;
      TextView textViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, username, password, submit, textViewRegister);
    }
    // getResourceName expands the numeric id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
