/*
 * Common parent activity for the app's screens, built on AppCompatActivity.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public Activity getActivity() {
        // Returns this activity itself, for code that needs an Activity reference.
        return this;
    }
}
