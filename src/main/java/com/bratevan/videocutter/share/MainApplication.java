package com.bratevan.videocutter.share;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the shared interstitial ad that the splash, home and my-work screens show before they
 * navigate.
 */
public class MainApplication extends Application {
    public static MainApplication instance;

    public InterstitialAd interstitialAd;
    public AdListener adCallback;
    public AdRequest adRequest;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void loadAd() {
        loadInterstitialAd();
    }

    /** Builds a new request and a new interstitial for it. */
    public void loadInterstitialAd() {
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
    }

    /** True when an interstitial is held and loaded, so that closing it can go on. */
    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public boolean hasInterstitialAd() {
        return isAdLoaded();
    }

    public boolean shouldLoadAd() {
        return interstitialAd == null;
    }
}
