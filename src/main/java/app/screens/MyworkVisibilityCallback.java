package app.screens;

import android.view.View;

import com.bratevan.videocutter.activity.MyworkActivity;
import com.google.android.gms.ads.AdListener;

public class MyworkVisibilityCallback extends AdListener {

    public final View view;

    public MyworkVisibilityCallback(MyworkActivity activity, View view) {
        super();
        this.view = view;
    }

    /**
     * Shows the view on onAdLoaded() and hides it with GONE on onAdFailedToLoad(errorCode); the rest
     * do nothing.
     */
    @Override
    public void onAdLoaded() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {
    }
}
