package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ad. No ad server is reachable, so it never loads by
 * itself: only a test sets loaded, and fires the held listener as the user closing a shown ad.
 */
public class InterstitialAd {
    public boolean loaded;
    public boolean shown;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Holds the listener; null detaches it. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; there is none to draw here, so it is only marked shown. */
    public void show() {
        shown = loaded;
    }
}
