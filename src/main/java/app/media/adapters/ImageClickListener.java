/*
 * Opens the extracted images of a tapped folder by replacing container_body with an
 * ExtractedImagesFragment. Its "imageuri" argument is adapter.folderPath joined to the row's name.
 * On one random tap in five, when the application reports a loaded interstitial ad, the ad is
 * shown first and navigation runs only in onAdClosed. That callback also discards the ad and
 * requests a new one. Otherwise navigation runs at once. The same navigation steps are written out
 * in each of the three branches.
 */
package app.media.adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratevan.videocutter.R;
import com.bratevan.videocutter.activity.MyworkActivity;
import com.bratevan.videocutter.share.MainApplication;
import com.google.android.gms.ads.AdListener;

import app.fragments.ExtractedImagesFragment;

import java.util.Random;

public class ImageClickListener implements View.OnClickListener {
    public final ImagesListAdapter adapter;
    public final int position;

    public ImageClickListener(final ImagesListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // About one click in five opens the folder only from the application's callback
        final int nextInt = new Random().nextInt(5);
        // When an ad is loaded, it is shown and navigation waits for the ad callback onAdClosed(),
        // which runs once the ad is closed.
        if (nextInt == 0) {
            if (MainApplication.getInstance().isAdLoaded()) {
                // A new listener is set on each such tap, and of its callbacks only onAdClosed
                // does any work.
                MainApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        // The shown ad's listener, the ad and its request are dropped before
                        // loadInterstitialAd asks for a fresh one.
                        MainApplication.getInstance().interstitialAd.setAdListener(null);
                        MainApplication.getInstance().interstitialAd = null;
                        MainApplication.getInstance().adRequest = null;
                        MainApplication.getInstance().loadInterstitialAd();
                        Log.d("ImagesListAdapter", "onClick: clicked on: " + adapter.folderPath + adapter.names.get(position));
                        String folderPath = adapter.folderPath;
                        String folderName = adapter.names.get(position);
                        final Fragment fragment = new ExtractedImagesFragment();
                        final Bundle arguments = new Bundle();
                        // No separator is added, because folderPath already ends in "/". For
                        // example ".../ExtractVideoImages/" + "clip1" gives
                        // ".../ExtractVideoImages/clip1".
                        arguments.putString("imageuri", folderPath + folderName);
                        fragment.setArguments(arguments);
                        // The cast needs the adapter's context to be a MyworkActivity, or it
                        // throws ClassCastException.
                        final FragmentManager manager = ((MyworkActivity) adapter.context).getSupportFragmentManager();
                        final FragmentTransaction transaction = manager.beginTransaction();
                        transaction.addToBackStack("sipResultFragment");
                        transaction.replace (R.id.container_body, fragment, null);
                        transaction.commit();
                    }

                    // A load failure does nothing here, so no navigation follows from this
                    // callback.
                    @Override
                    public void onAdFailedToLoad(final int errorCode) {
                    }
                });
                MainApplication.getInstance().interstitialAd.show();
            } else {
                // With no loaded ad, the folder opens immediately, the same as on the other four
                // taps in five.
                Log.d("ImagesListAdapter", "onClick: clicked on: " + adapter.folderPath + adapter.names.get(position));
                String folderPath = adapter.folderPath;
                String folderName = adapter.names.get(position);
                final Fragment fragment = new ExtractedImagesFragment();
                final Bundle arguments = new Bundle();
                arguments.putString("imageuri", folderPath + folderName);
                fragment.setArguments(arguments);
                final FragmentManager manager = ((MyworkActivity) adapter.context).getSupportFragmentManager();
                final FragmentTransaction transaction = manager.beginTransaction();
                transaction.addToBackStack("sipResultFragment");
                transaction.replace (R.id.container_body, fragment, null);
                transaction.commit();
            }
        } else {
            // Reached on the four random values 1 to 4, and navigates without any ad.
            Log.d("ImagesListAdapter", "onClick: clicked on: " + adapter.folderPath + adapter.names.get(position));
            String folderPath = adapter.folderPath;
            String folderName = adapter.names.get(position);
            final Fragment fragment = new ExtractedImagesFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("imageuri", folderPath + folderName);
            fragment.setArguments(arguments);
            final FragmentManager manager = ((MyworkActivity) adapter.context).getSupportFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.addToBackStack("sipResultFragment");
            transaction.replace (R.id.container_body, fragment, null);
            transaction.commit();
        }
    }
}
