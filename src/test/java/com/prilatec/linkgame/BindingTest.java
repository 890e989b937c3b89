/*
 * Inflates the update layout through its generated binding, then checks that the binding's
 * pbDownload field holds the view with that id and a maximum of 100.
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.prilatec.linkgame.databinding.UpdateBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    @Test
    public void updateLayoutInflatesThroughItsBinding() {
        UpdateBinding b = UpdateBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.pbDownload, b.pbDownload.getId());
        assertEquals(100, b.pbDownload.getMax());
    }
}
