/*
 * benter must set Pengaturan.target to MainActivity, start AdsActivity and finish the menu. brate
 * must try the store's market URI first and fall back to the web page when nothing can handle that
 * URI. The fallback is checked by registering only a browser and turning on activity checking.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuAwalActivityTest {

    private final MenuAwalActivity menu = Robolectric.buildActivity(MenuAwalActivity.class).setup().get();

    @Test
    public void enterOpensTheInterstitialBeforeTheWallpaperList() {
        menu.findViewById(R.id.benter).performClick();

        assertEquals(AdsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class, Pengaturan.target);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        // Without checkActivities, Robolectric records any started intent, so the market URI is
        // accepted here.
        menu.findViewById(R.id.brate).performClick();
        assertEquals("market://details?id=com.torrerio.wpkaleidoscopenew", shadowOf(menu).getNextStartedActivity().getDataString());

        // No store app now, only a browser.
        String page = "https://play.google.com/store/apps/details?id=com.torrerio.wpkaleidoscopenew";
        // Only the https page gets a resolver; with checkActivities(true), starting the market
        // intent throws ActivityNotFoundException, and that sends the activity to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.findViewById(R.id.brate).performClick();
        assertEquals(page, shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
