/*
 * Builds the failure screen's view tree in code through an X2C layout class, with a LoginActivity
 * serving only as the context. It then checks the tree's two halves, the image drawable and the
 * failure text. It also checks that both buttons have a drawable and a background and are visible.
 * A fixed 400 by 400 measure and layout pass lets it check where the two buttons sit horizontally.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatec.linkgame.Activity.LoginActivity;
import com.zhangyue.we.x2c.layouts.X2C0_Activity_Failure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailureViewTest {
    @Test
    public void createViewBuildsTheTwoHalvesWithImageTextAndButtons() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The cast relies on the generated root being a LinearLayout with exactly two children.
        LinearLayout root = (LinearLayout) new X2C0_Activity_Failure().createView(activity);
        assertEquals(2, root.getChildCount());
        ImageView cry = root.findViewById(com.haowujidaogou.mi.R.id.cry_pikaqiu);
        assertNotNull(cry.getDrawable());
        // The text view is found by position: the second child of the first half.
        TextView text = (TextView) ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(1);
        assertEquals(activity.getString(R.string.Failure), text.getText().toString());
        for (int id : new int[]{R.id.btn_menu, R.id.btn_refresh}) {
            ImageButton button = root.findViewById(id);
            assertNotNull(button.getDrawable());
            assertNotNull(button.getBackground());
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        // the menu button sits at the left, the refresh button at the right
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        // 50 is a dp margin converted to pixels and rounded; at density 1.0 the menu button's left
        // edge is at 50 and the refresh button's right edge at 400 - 50 = 350.
        int margin = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        assertEquals(margin, root.findViewById(R.id.btn_menu).getLeft());
        assertEquals(400 - margin, root.findViewById(R.id.btn_refresh).getRight());
    }
}
