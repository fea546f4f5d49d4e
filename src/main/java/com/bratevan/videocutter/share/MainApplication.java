package com.bratevan.videocutter.share;

import android.app.Application;

import c.f.b.c.a.c_2;
import c.f.b.c.a.e_2;

/**
 * Holds the shared interstitial ad that the splash, home and my-work screens show before they
 * navigate.
 */
public class MainApplication extends Application {
    public static MainApplication instance;

    public c.f.b.c.a.t.e_2 interstitialAd;
    public c_2 adCallback;
    public e_2 adRequest;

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
        adRequest = new e_2.a_2().b();
        interstitialAd = new c.f.b.c.a.t.e_2();
    }

    /** True when an interstitial is held and loaded, so that closing it can go on. */
    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.loaded;
    }

    public boolean hasInterstitialAd() {
        return isAdLoaded();
    }

    public boolean shouldLoadAd() {
        return interstitialAd == null;
    }
}
