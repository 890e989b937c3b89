package com.zhangyue.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.haowujidaogou.mi.R;
import com.prilatec.linkgame.SelfView.XLTextView;
import com.zhangyue.we.x2c.IViewCreator;

/**
 * Builds the failure screen in code. A vertical LinearLayout is split into two equal halves: the
 * crying image and text go on top, and the menu and refresh buttons go below.
 */
public class X2C0_Activity_Failure implements IViewCreator {
   @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setBackgroundResource(R.drawable.bg_success_failure_link);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout relativeLayout = new RelativeLayout(ctx);
        // Unit 1 is COMPLEX_UNIT_DIP. Zero height plus weight 1 on both halves makes them share
        // the parent's height evenly. Changing either weight changes the split.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(1, 0.0f, res.getDisplayMetrics()));
        lp.weight = 1.0f;
        relativeLayout.setLayoutParams(lp);
        linearLayout.addView(relativeLayout);
        ImageView imageView2 = new ImageView(ctx);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) TypedValue.applyDimension(1, 150.0f, res.getDisplayMetrics()));
        imageView2.setId(R.id.cry_pikaqiu);
        imageView2.setImageResource(R.drawable.failure_pikaqiu_cry);
        // Rule 13 is CENTER_IN_PARENT, and -1 is RelativeLayout.TRUE. Together they centre the
        // 150dp-tall image in the top half.
        layoutParams3.addRule(13, -1);
        imageView2.setLayoutParams(layoutParams3);
        relativeLayout.addView(imageView2);
        XLTextView XLTextView = new XLTextView(ctx);
        RelativeLayout.LayoutParams lp_tv_scoring = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        XLTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        XLTextView.setTextColor(Color.parseColor("#fda245"));
        // Aligning to the image's top and adding 180dp of margin places the text 30dp below the
        // 150dp image. This only works while the image keeps id cry_pikaqiu.
        lp_tv_scoring.addRule(RelativeLayout.ALIGN_TOP, R.id.cry_pikaqiu);
        lp_tv_scoring.topMargin = (int) TypedValue.applyDimension(1, 180.0f, res.getDisplayMetrics());
        lp_tv_scoring.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        XLTextView.setText(R.string.Failure);
        XLTextView.setLayoutParams(lp_tv_scoring);
        relativeLayout.addView(XLTextView);

        RelativeLayout relativeLayout_bottom = new RelativeLayout(ctx);
        LinearLayout.LayoutParams layoutParams_relativeLayout2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(1, 0, res.getDisplayMetrics()));
        layoutParams_relativeLayout2.weight = (float) 1.0;
        relativeLayout_bottom.setLayoutParams(layoutParams_relativeLayout2);
        linearLayout.addView(relativeLayout_bottom);

        ImageButton ib_back = new ImageButton(ctx);
        // The buttons are 60dp square. The int cast truncates pixel sizes, for example 60dp at
        // density 2.75 gives 165px.
        RelativeLayout.LayoutParams lp_ib_back = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(1, 60, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 60, res.getDisplayMetrics()));
        ib_back.setScaleType(ImageView.ScaleType.FIT_XY);
        ib_back.setId(R.id.btn_menu);
        ib_back.setImageResource(R.drawable.menu);
        ib_back.setBackgroundResource(R.drawable.btn_shape_menu);
        lp_ib_back.topMargin = (int) TypedValue.applyDimension(1, 60, res.getDisplayMetrics());
        lp_ib_back.leftMargin = (int) TypedValue.applyDimension(1, 50, res.getDisplayMetrics());
        ib_back.setLayoutParams(lp_ib_back);
        relativeLayout_bottom.addView(ib_back);
        // 10dp of padding on each side leaves a 40dp square, and FIT_XY stretches the icon to fill
        // it.
        ib_back.setPadding((int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()));

        ImageButton ib_refresh = new ImageButton(ctx);
        RelativeLayout.LayoutParams lp_ib_refresh = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(1, 60, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 60, res.getDisplayMetrics()));
        ib_refresh.setScaleType(ImageView.ScaleType.FIT_XY);
        ib_refresh.setId(R.id.btn_refresh);
        ib_refresh.setImageResource(R.drawable.refresh);
        ib_refresh.setBackgroundResource(R.drawable.btn_shape_refresh);
        lp_ib_refresh.topMargin = (int) TypedValue.applyDimension(1, 60, res.getDisplayMetrics());
        lp_ib_refresh.rightMargin = (int) TypedValue.applyDimension(1, 50, res.getDisplayMetrics());
        lp_ib_refresh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        ib_refresh.setLayoutParams(lp_ib_refresh);
        relativeLayout_bottom.addView(ib_refresh);
        ib_refresh.setPadding((int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(1, 10, res.getDisplayMetrics()));
        return linearLayout;
    }

}
