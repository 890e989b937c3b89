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
import com.torbedor.we.x2c.layouts.X2C0_Activity_Failure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailureViewTest {
    @Test
    public void createViewBuildsTheTwoHalvesWithImageTextAndButtons() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LinearLayout root = (LinearLayout) new X2C0_Activity_Failure().createView(activity);
        assertEquals(2, root.getChildCount());
        ImageView cry = root.findViewById(com.haowujidaogou.mi.R.id.cry_pikaqiu);
        assertNotNull(cry.getDrawable());
        TextView text = (TextView) ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(1);
        assertEquals(activity.getString(R.string.Failure), text.getText().toString());
        for (int id : new int[]{R.id.btn_menu, R.id.btn_refresh}) {
            ImageButton button = root.findViewById(id);
            assertNotNull(button.getDrawable());
            assertNotNull(button.getBackground());
            assertEquals(View.VISIBLE, button.getVisibility());
        }
    }
}
