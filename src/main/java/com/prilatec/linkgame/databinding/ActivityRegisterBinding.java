/*
 * Holds typed references to the ten required views of the registration layout: three text fields,
 * the submit button, the agreement check box, several text and image views and an animated
 * background image. inflate always ends in bind. bind resolves the views in declaration order,
 * stops at the first one that is absent and throws a NullPointerException naming it, so a created
 * holder has every field set. getRoot returns the FrameLayout root to use as the screen's content.
 */
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilatec.linkgame.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for activity_register.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText username;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText againPassword;

  @NonNull
  public final Button submit;

  @NonNull
  public final CheckBox checkBoxAgreement;

  @NonNull
  public final TextView textViewRegister2;

  /**
   * GifImageView comes from the android-gif-drawable library, so inflating the layout needs that
   * library's class on the classpath.
   */
  @NonNull
  public final GifImageView gifImageViewBgLogin;

  @NonNull
  public final TextView textViewUserAgreement;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final ImageView imageViewLogo;

  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull EditText username, @NonNull EditText password, @NonNull EditText againPassword, @NonNull Button submit, @NonNull CheckBox checkBoxAgreement, @NonNull TextView textViewRegister2, @NonNull GifImageView gifImageViewBgLogin, @NonNull TextView textViewUserAgreement, @NonNull TextView textViewPrivacyPolicy, @NonNull ImageView imageViewLogo) {
    this.rootView = rootView;
    this.username = username;
    this.password = password;
    this.againPassword = againPassword;
    this.submit = submit;
    this.checkBoxAgreement = checkBoxAgreement;
    this.textViewRegister2 = textViewRegister2;
    this.gifImageViewBgLogin = gifImageViewBgLogin;
    this.textViewUserAgreement = textViewUserAgreement;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.imageViewLogo = imageViewLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards gives the root the
    // parent's layout params while keeping one path to bind; a null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump to the shared error code with id still
    // holding the id it looked for. For example, a layout missing only the agreement check box
    // passes the first four lookups and fails on checkBox_agreement.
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

      id = R.id.again_password;
      EditText againPassword = ViewBindings.findChildViewById(rootView, id);
      if (againPassword == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.checkBox_agreement;
      CheckBox checkBoxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.textView_register2;
      TextView textViewRegister2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister2 == null) {
        break missingId;
      }

      id = R.id.gifImageView_bg_login;
      GifImageView gifImageViewBgLogin = ViewBindings.findChildViewById(rootView, id);
      if (gifImageViewBgLogin == null) {
        break missingId;
      }

      id = R.id.textView_user_agreement;
      TextView textViewUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserAgreement == null) {
        break missingId;
      }

      id = R.id.textView_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root is cast to
      // FrameLayout, so a layout with another root type throws ClassCastException here instead.
      return new ActivityRegisterBinding((FrameLayout) rootView, username, password, againPassword, submit, checkBoxAgreement, textViewRegister2, gifImageViewBgLogin, textViewUserAgreement, textViewPrivacyPolicy, imageViewLogo);
    }
    // The message carries the full resource name, for example ending in id/again_password when
    // that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
