/*
 * Presents three tabs (video, image and gif), each showing a fragment in container_body, with a
 * banner ad in layoutViewAdd. A selected tab gets the black background and white text, and the
 * others get grey backgrounds and black text. showFragment keeps at most one back stack entry per
 * tag: reselecting a tab pops back to its entry instead of adding another. onBackPressed closes
 * the screen when one entry is left. Otherwise it highlights the tab whose entry becomes the top,
 * then pops.
 */
package com.bratevan.videocutter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.GifListFragment;
import app.fragments.VideoFramesFragment;
import app.video.editor.fragments.VideoListFragment;
import app.screens.MyworkBackClickListener;
import app.screens.MyworkVisibilityCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratevan.videocutter.R;

public class MyworkActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout videoTab, imageTab, gifTab;
    public TextView videoText, imageText, gifText;
    public ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        final View view = findViewById(R.id.layoutViewAdd);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        ((LinearLayout) view).addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("EAA12DC21F528DB96F58BC191A31B40A");
        adRequestBuilder.addTestDevice("5C32C489C9B4B5D3C7FC9D552B5293FC");
        adRequestBuilder.addTestDevice("6E208D529DFBDE3E3E98F0E51EBB0758");
        adRequestBuilder.addTestDevice("280D2317F9F8A4D8902398869A80B9E5");
        adRequestBuilder.addTestDevice("3CFD553BE12A3F91EBDB0880ADC909A5");
        adRequestBuilder.addTestDevice("793654FCB0DB96F1208853352E55BEEF");
        adView.loadAd(adRequestBuilder.build());
        // The ad listener is given this activity and the ad container view.
        MyworkVisibilityCallback listener = new MyworkVisibilityCallback(this,view);
        adView.setAdListener(listener);

        back = findViewById(R.id.back);
        videoTab = findViewById(R.id.video);
        imageTab = findViewById(R.id.image);
        gifTab = findViewById(R.id.gif);
        videoText = findViewById(R.id.videotext);
        imageText = findViewById(R.id.imagetext);
        gifText = findViewById(R.id.giftext);

        // The back icon's handler receives this activity.
        back.setOnClickListener(new MyworkBackClickListener(this));
        selectVideoTab();
        videoTab.setOnClickListener(this);
        imageTab.setOnClickListener(this);
        gifTab.setOnClickListener(this);
        // selectVideoTab runs a second time here. showFragment commits a new transaction only when
        // no fragment with the video tag is found.
        selectVideoTab();
    }

    public final void selectVideoTab() {
        videoTab.setBackgroundResource(R.drawable.newblack);
        imageTab.setBackgroundResource(R.drawable.greyrounded);
        gifTab.setBackgroundResource(R.drawable.greyrounded);
        videoText.setTextColor(getResources().getColor(R.color.white));
        imageText.setTextColor(getResources().getColor(R.color.black));
        gifText.setTextColor(getResources().getColor(R.color.black));
        // A fresh fragment is built on every selection. It is discarded when showFragment finds
        // the tag already present.
        Fragment fragment = new VideoListFragment();
        showFragment(fragment,VideoListFragment.class.getSimpleName());
    }

    public final void selectImageTab() {
        videoTab.setBackgroundResource(R.drawable.greyrounded);
        imageTab.setBackgroundResource(R.drawable.newblack);
        gifTab.setBackgroundResource(R.drawable.greyrounded);
        videoText.setTextColor(getResources().getColor(R.color.black));
        imageText.setTextColor(getResources().getColor(R.color.white));
        gifText.setTextColor(getResources().getColor(R.color.black));
        Fragment fragment = new VideoFramesFragment();
        showFragment(fragment,VideoFramesFragment.class.getSimpleName());

    }

    public final void selectGifTab() {
        videoTab.setBackgroundResource(R.drawable.greyrounded);
        imageTab.setBackgroundResource(R.drawable.greyrounded);
        gifTab.setBackgroundResource(R.drawable.newblack);
        videoText.setTextColor(getResources().getColor(R.color.black));
        imageText.setTextColor(getResources().getColor(R.color.black));
        gifText.setTextColor(getResources().getColor(R.color.white));
        Fragment fragment = new GifListFragment();
        showFragment(fragment,GifListFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View view) {
        if (view == videoTab) {
            selectVideoTab();
        } else if (view == imageTab) {
            selectImageTab();
        } else if (view == gifTab) {
            selectGifTab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Log.e("TAG", "onBackPressed:---> " + getSupportFragmentManager().getBackStackEntryCount());
        // A value of 1 finishes the activity. Otherwise the tab whose entry is uncovered gets the
        // highlight, and an uncovered preview keeps the current one. super.onBackPressed() runs on
        // every path.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 1) {
            super.onBackPressed();
            finish();
        } else {
            // highlight the tab whose fragment is uncovered by going back
            String uncovered = count > 1 ? getSupportFragmentManager().getBackStackEntryAt(count - 2).getName() : "";
            if (VideoListFragment.class.getSimpleName().equals(uncovered)) {
                videoTab.setBackgroundResource(R.drawable.newblack);
                imageTab.setBackgroundResource(R.drawable.greyrounded);
                gifTab.setBackgroundResource(R.drawable.greyrounded);
                videoText.setTextColor(getResources().getColor(R.color.white));
                imageText.setTextColor(getResources().getColor(R.color.black));
                gifText.setTextColor(getResources().getColor(R.color.black));
            } else if (VideoFramesFragment.class.getSimpleName().equals(uncovered)) {
                videoTab.setBackgroundResource(R.drawable.greyrounded);
                imageTab.setBackgroundResource(R.drawable.newblack);
                gifTab.setBackgroundResource(R.drawable.greyrounded);
                videoText.setTextColor(getResources().getColor(R.color.black));
                imageText.setTextColor(getResources().getColor(R.color.white));
                gifText.setTextColor(getResources().getColor(R.color.black));
            } else if (GifListFragment.class.getSimpleName().equals(uncovered)) {
                videoTab.setBackgroundResource(R.drawable.greyrounded);
                imageTab.setBackgroundResource(R.drawable.greyrounded);
                gifTab.setBackgroundResource(R.drawable.newblack);
                videoText.setTextColor(getResources().getColor(R.color.black));
                imageText.setTextColor(getResources().getColor(R.color.black));
                gifText.setTextColor(getResources().getColor(R.color.white));
            }
            super.onBackPressed();
        }
    }

    /**
     * popBackStackImmediate(tag, 0) pops everything above the newest entry with this tag, keeping
     * that entry, and returns true if anything was popped. For example, with [Video, Frames],
     * selecting video pops Frames and leaves [Video]. If Video is already on top, nothing is
     * popped, the fragment is found, and nothing is added. Tags are the classes' simple names, the
     * same strings onBackPressed compares against.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        boolean fragmentPopped = fm.popBackStackImmediate(tag, 0);
        if (!fragmentPopped && fm.findFragmentByTag(tag) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container_body, fragment, tag);
            ft.addToBackStack(tag);
            ft.commit();
        }
    }
}
