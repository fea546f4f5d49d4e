/*
 * Leaves the splash screen for the home screen. If the application holds no interstitial ad, it
 * navigates at once. Otherwise it shows that ad, and only the ad's close callback navigates. On
 * close, it clears the application's ad fields and starts loading a new ad before opening home.
 */
package app.screens;

import android.content.Intent;

import com.bratevan.videocutter.activity.HomeActivity;
import com.bratevan.videocutter.activity.SplashActivity;
import com.bratevan.videocutter.share.MainApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (!MainApplication.getInstance().hasInterstitialAd()) {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            activity.startActivity(homeIntent);
            // Finishing removes the splash from the task, so going back from home does not return
            // to it.
            activity.finish();
        } else {
            // The listener below reads the ad through MainApplication again rather than through
            // this local reference.
            InterstitialAd interstitialAd = MainApplication.getInstance().interstitialAd;

            // once the ad is closed, release it, load the next one and open the home screen
            final AdListener callback = new AdListener() {

                @Override
                public void onAdClosed() {
                    // The closed ad, its listener and its request are dropped from the application
                    // before loadInterstitialAd starts a new one.
                    MainApplication.getInstance().interstitialAd.setAdListener(null);
                    MainApplication.getInstance().interstitialAd = null;
                    MainApplication.getInstance().adRequest = null;
                    MainApplication.getInstance().loadInterstitialAd();

                    Intent homeIntent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(homeIntent);
                    // Finishing removes the splash from the task, so going back from home does not
                    // return to it.
                    activity.finish();
                }

                // Only onAdClosed() opens home on this path; the other callbacks do nothing.
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdLoaded() {

                }
            };

            // Navigation now waits for the shown ad to close.
            interstitialAd.setAdListener(callback);
            // Called only after the listener is set, so the close event reaches the callback
            // above.
            interstitialAd.show();
        }
    }
}
