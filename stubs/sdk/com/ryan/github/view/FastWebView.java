// Stand-in for com.ryan.github.view.FastWebView (not served by the registry): a plain WebView
// that layouts can name.
package com.ryan.github.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FastWebView extends WebView {
    public FastWebView(Context context) {
        super(context);
    }

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
