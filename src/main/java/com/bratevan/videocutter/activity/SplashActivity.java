/*
 * Shows the splash layout and, after 2000 ms, runs a SplashNavigationTask posted on a main-thread
 * Handler. onResume asks MainApplication to load an ad whenever shouldLoadAd() returns true.
 */
package com.bratevan.videocutter.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.SplashNavigationTask;

import com.bratevan.videocutter.R;
import com.bratevan.videocutter.share.MainApplication;

public class SplashActivity extends AppCompatActivity {

    public Handler handler = new Handler();
    public Runnable launchRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The handler is created on the main thread, so the delayed task runs there too.
        handler = new Handler();

        launchRunnable = new SplashNavigationTask(this);

        // The navigation task runs after 2000 ms, unless the activity is destroyed before then.
        handler.postDelayed(launchRunnable,2000);

    }

    @Override
    public void onDestroy() {
        // The task is removed from the same handler it was posted to, which is why the handler is
        // not replaced after onCreate.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(MainApplication.getInstance().shouldLoadAd()){

            MainApplication.getInstance().loadAd();
        }
    }
}
