/*
 * Holds only mutable static fields, so a value one screen sets stays for the life of the process.
 * Tests therefore reset the fields they rely on, such as counter.
 */
package com.torrerio.wpkaleidoscopenew.utils;

import com.torrerio.wpkaleidoscopenew.model.Wallpaper;

/**
 * The app's settings, and the state that its screens hand to each other.
 */
public class Pengaturan {

    // Which ad network AdsActivity uses: "ad" AdMob, "fa" Facebook Audience Network, anything
    // else StartApp.
    public static String PENGATURAN_IKLAN = "ad";
    public static String ADMOB_INTER = "ADMOB_INTERSTITIAL_UNIT_ID";
    public static String FAN_INTER = "FAN_INTERSTITIAL_PLACEMENT_ID";

    // WallAdapter opens details directly this many times, then once through AdsActivity.
    public static int interval = 3;
    /**
     * WallAdapter checks this against interval; the tests set it to 0 before they count taps.
     */
    public static int counter = 0;

    // The screen that AdsActivity opens when the ad ends.
    public static Class<?> target;

    // The wallpaper that DetailActivity shows.
    public static Wallpaper selectedWallpaper;

    // Path of the GIF that GIFWallpaperService plays.
    public static String url_images;
}
