/*
 * Text view subclass with only a Context constructor, behaving exactly as AppCompatTextView.
 */
package com.prilatec.linkgame.SelfView;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/** 游戏里的文字 */
public class XLTextView extends AppCompatTextView {
    public XLTextView(Context context) {
        super(context);
    }
}
