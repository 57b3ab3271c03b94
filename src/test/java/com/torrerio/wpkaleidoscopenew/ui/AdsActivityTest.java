/*
 * Runs AdsActivity once for each ad network setting, with DetailActivity as the target each time;
 * "sa" stands for every value other than "ad" and "fa". The ad libraries report a failed load
 * through a post to the main looper, so idling it delivers that result. After that the activity
 * must have started the target and be finishing.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    @Test
    public void everyAdNetworkEndsAtTheTarget() {
        for (String iklan : new String[] {"ad", "fa", "sa"}) {
            Pengaturan.PENGATURAN_IKLAN = iklan;
            Pengaturan.target = DetailActivity.class;
            AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(iklan, DetailActivity.class.getName(), shadowOf(ads).getNextStartedActivity().getComponent().getClassName());
            assertTrue(iklan, ads.isFinishing());
        }
    }
}
