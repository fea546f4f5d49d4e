package app.dortetro;

import android.view.View;

import com.bratevan.videocutter.VideoEditor.activities.PreviewActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the view on onAdLoaded() and hides it with GONE on onAdFailedToLoad(errorCode); other
 * callbacks do nothing.
 */
public class PreviewVisibilityCallback extends AdListener {
    public final View view;

    public PreviewVisibilityCallback(PreviewActivity activity, View view) {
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
