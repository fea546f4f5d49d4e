package app.dortetro;

import android.view.View;

import com.bratevan.videocutter.VideoEditor.activities.AudioPreviewActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the view on onAdLoaded() and hides it with GONE on onAdFailedToLoad(errorCode); the other
 * callbacks leave it as is.
 */
public class AudioPreviewVisibilityCallback extends AdListener {
    public final View view;
    public AudioPreviewVisibilityCallback(AudioPreviewActivity activity, View view) {
        this.view = view;
    }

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
