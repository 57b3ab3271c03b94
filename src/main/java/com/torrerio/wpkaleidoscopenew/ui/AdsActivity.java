/*
 * Shows one full-screen interstitial ad, then opens the activity class stored in Pengaturan.target
 * and finishes itself. Pengaturan.PENGATURAN_IKLAN picks the ad library: "ad" uses the Google
 * Mobile Ads interstitial, "fa" uses the Facebook Audience Network interstitial, and any other
 * value uses the StartApp SDK. Callers must set Pengaturan.target before starting this activity,
 * because each branch's completion and failure callbacks read it to launch the next screen.
 */
package com.torrerio.wpkaleidoscopenew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.torrerio.wpkaleidoscopenew.R;
import com.torrerio.wpkaleidoscopenew.utils.Pengaturan;

public class AdsActivity extends AppCompatActivity {

    public com.facebook.ads.InterstitialAd interstitialFb;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full-screen before the layout is set, so the ad screen covers the
        // status bar area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ads);

        if (Pengaturan.PENGATURAN_IKLAN.equals("ad")) {
            //inisialisasi interstitial
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Pengaturan.ADMOB_INTER);

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            // The ad is shown as soon as it loads. Closing it, failing to load, or leaving the app
            // through it each start the target and finish this activity, so the user never comes
            // back to this screen.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInterstitialAd.show();
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getApplicationContext(), Pengaturan.target);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Intent intent = new Intent(getApplicationContext(), Pengaturan.target);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdLeftApplication() {
                    Intent intent = new Intent(getApplicationContext(), Pengaturan.target);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdOpened() {
                }
            });
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("fa")) {
            // The ad unit id comes from Pengaturan.FAN_INTER, and the ad is built with the
            // application context.
            interstitialFb = new com.facebook.ads.InterstitialAd(getApplicationContext(), Pengaturan.FAN_INTER);
            InterstitialAdExtendedListener listener = new InterstitialAdExtendedListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent = new Intent(getApplicationContext(), Pengaturan.target);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent intent = new Intent(getApplicationContext(), Pengaturan.target);
                    startActivity(intent);
                    finish();
                }

                // The ad is shown once it loads. Dismissing it or an error then starts the target
                // and finishes this activity, as in the other branch.
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialFb.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialActivityDestroyed() {

                }

                @Override
                public void onRewardedAdCompleted() {

                }

                @Override
                public void onRewardedAdServerSucceeded() {

                }

                @Override
                public void onRewardedAdServerFailed() {

                }
            };
            interstitialFb.loadAd(interstitialFb.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
            final StartAppAd startAppAd = new StartAppAd(this);
            // In this branch the target is started and this activity finished when the ad arrives,
            // and only after that is ad.show() called.
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    Intent intent = new Intent(getApplicationContext(), Pengaturan.target);
                    startActivity(intent);
                    finish();
                    ad.show();
                }

                // A failed load goes straight to the target with no ad.
                @Override
                public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    Intent intent = new Intent(getApplicationContext(), Pengaturan.target);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
