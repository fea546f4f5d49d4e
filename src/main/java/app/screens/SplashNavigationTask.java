package app.screens;

import android.content.Intent;

import c.f.b.c.a.t.e_2;

import com.bratevan.videocutter.activity.HomeActivity;
import com.bratevan.videocutter.activity.SplashActivity;
import com.bratevan.videocutter.share.MainApplication;

/**
 * Leaves the splash screen for HomeActivity, after the interstitial ad when one is present.
 */
public class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Without an ad, home opens at once and the splash activity finishes.
        if (!MainApplication.getInstance().hasInterstitialAd()) {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            activity.startActivity(homeIntent);
            activity.finish();
        } else {
            e_2 interstitialAd = MainApplication.getInstance().interstitialAd;

            // once the ad is closed, release it, load the next one and open the home screen
            final c.f.b.c.a.c_2 callback = new c.f.b.c.a.c_2() {

                @Override
                public void c() {
                    // Shared ad and request are cleared before loadInterstitialAd runs, so it
                    // starts from null fields.
                    MainApplication.getInstance().interstitialAd.a.a(null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
                    MainApplication.getInstance().loadInterstitialAd();

                    Intent homeIntent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(homeIntent);
                    activity.finish();
                }

                // Only c() opens home on this path; g() and A() do nothing.
                @Override
                public void g(int errorCode) {

                }

                @Override
                public void A() {

                }
            };

            // Navigation now waits for the shown ad to close.
            interstitialAd.a.a(callback);
            interstitialAd.show();
        }
    }
}
