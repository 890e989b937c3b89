/*
 * Builds a failure screen entirely in code and returns it as an unattached view tree. The root is
 * a vertical LinearLayout with a background drawable, split into two equal-weight RelativeLayouts.
 * The top half centres a crying image and places a large text label below it. The bottom half
 * holds two 60dp square image buttons, one near the left edge and one near the right. The views
 * get ids, but createView keeps no references to them, so those ids are the only way to reach them
 * afterwards.
 */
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

public class X2C0_Activity_Failure implements IViewCreator {
   @Override
    public View createView(Context ctx) {
        // Fetched once; its display metrics drive every dp-to-pixel conversion below. For example,
        // 150dp at a density of 2.0 becomes 300 pixels.
        Resources res = ctx.getResources();
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setBackgroundResource(R.drawable.bg_success_failure_link);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout relativeLayout = new RelativeLayout(ctx);
        // Zero height plus weight 1 on both halves makes them share the parent's height evenly.
        // Changing either weight changes the split.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0f, res.getDisplayMetrics()));
        lp.weight = 1.0f;
        relativeLayout.setLayoutParams(lp);
        linearLayout.addView(relativeLayout);
        ImageView iv_cry = new ImageView(ctx);
        // Width wraps the drawable while height is fixed at 150dp. applyDimension returns a float
        // and the int cast truncates, so 150dp at density 1.5 gives exactly 225 pixels.
        RelativeLayout.LayoutParams lp_iv_cry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0f, res.getDisplayMetrics()));
        // The text's ALIGN_TOP rule looks up this id among its siblings, so the image must carry
        // it or the label loses its anchor.
        iv_cry.setId(R.id.cry_pikaqiu);
        iv_cry.setImageResource(R.drawable.failure_pikaqiu_cry);
        // The 150dp-tall image is centred in the top half.
        lp_iv_cry.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        iv_cry.setLayoutParams(lp_iv_cry);
        relativeLayout.addView(iv_cry);
        XLTextView tv_scoring = new XLTextView(ctx);
        RelativeLayout.LayoutParams lp_tv_scoring = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sized in sp, so the label scales with the user's font size setting, unlike the dp sizes
        // used everywhere else.
        tv_scoring.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        tv_scoring.setTextColor(Color.parseColor("#fda245"));
        // Aligns the label's top with the image's top and then pushes it down 180dp. Because the
        // image is 150dp tall, this leaves a 30dp gap below it.
        lp_tv_scoring.addRule(RelativeLayout.ALIGN_TOP, R.id.cry_pikaqiu);
        lp_tv_scoring.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180.0f, res.getDisplayMetrics());
        lp_tv_scoring.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tv_scoring.setText(R.string.Failure);
        tv_scoring.setLayoutParams(lp_tv_scoring);
        relativeLayout.addView(tv_scoring);

        // Mirrors the top half, with zero height and weight 1, so it fills the remaining half of
        // the root.
        RelativeLayout relativeLayout_bottom = new RelativeLayout(ctx);
        LinearLayout.LayoutParams lp_relativeLayout_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics()));
        lp_relativeLayout_bottom.weight = 1.0f;
        relativeLayout_bottom.setLayoutParams(lp_relativeLayout_bottom);
        linearLayout.addView(relativeLayout_bottom);

        ImageButton ib_back = new ImageButton(ctx);
        RelativeLayout.LayoutParams lp_ib_back = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()));
        // FIT_XY stretches the icon into the button's 60dp square minus the 10dp padding on each
        // side, which leaves a 40 by 40dp area.
        ib_back.setScaleType(ImageView.ScaleType.FIT_XY);
        // The menu and refresh buttons can be found later through these ids, since the method
        // keeps no references to them.
        ib_back.setId(R.id.btn_menu);
        ib_back.setImageResource(R.drawable.menu);
        ib_back.setBackgroundResource(R.drawable.btn_shape_menu);
        // With no horizontal rule, the button sits at the left edge. These margins place it 60dp
        // down from the top of the bottom half and 50dp in from the left.
        lp_ib_back.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics());
        lp_ib_back.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
        ib_back.setLayoutParams(lp_ib_back);
        relativeLayout_bottom.addView(ib_back);
        // The padding is applied after addView. It still takes effect, because setPadding requests
        // a new layout.
        ib_back.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()));

        ImageButton ib_refresh = new ImageButton(ctx);
        RelativeLayout.LayoutParams lp_ib_refresh = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics()));
        ib_refresh.setScaleType(ImageView.ScaleType.FIT_XY);
        ib_refresh.setId(R.id.btn_refresh);
        ib_refresh.setImageResource(R.drawable.refresh);
        ib_refresh.setBackgroundResource(R.drawable.btn_shape_refresh);
        lp_ib_refresh.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, res.getDisplayMetrics());
        lp_ib_refresh.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
        // The rightMargin works only together with this rule, which pins the button to the right
        // edge, 50dp in, mirroring the menu button.
        lp_ib_refresh.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ib_refresh.setLayoutParams(lp_ib_refresh);
        relativeLayout_bottom.addView(ib_refresh);
        ib_refresh.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics()));
        // Returns the root without layout params; the caller's container supplies them when the
        // tree is attached.
        return linearLayout;
    }

}
