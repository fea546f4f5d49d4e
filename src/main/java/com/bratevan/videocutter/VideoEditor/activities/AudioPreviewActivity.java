/*
 * Plays the audio file named by the intent's filepath extra in a loop and feeds its output to a
 * Visualizer whose waveform captures go to a listener holding this activity, with a banner ad
 * above. onCreate sets up the ad, title and back button once. onResume creates the player and
 * visualizer and starts playback. onPause releases both, so every return to the foreground starts
 * again from the beginning.
 */
package com.bratevan.videocutter.VideoEditor.activities;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dortetro.AudioPreviewCompletionListener;
import app.dortetro.AudioPreviewVisibilityCallback;
import app.dortetro.VisualizerCaptureListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratevan.videocutter.R;
import com.bratevan.videocutter.VideoEditor.view.VisualizerView;

public class AudioPreviewActivity extends AppCompatActivity
{
    /**
     * The visualizer and mediaPlayer exist only between onResume and onPause. A null mediaPlayer
     * means there is nothing to release.
     */
    public Visualizer visualizer;
    public MediaPlayer mediaPlayer;
    public VisualizerView visualizerView;
    public TextView titleView;
    public ImageView backButton;

    
    
    @Override
    public void onBackPressed() {
      	super.onBackPressed();
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_preview);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The banner is added in code into the layoutViewAdd container rather than declared in the
        // layout.
        LinearLayout layoutView = findViewById(R.id.layoutViewAdd);
        mAdView.setAdUnitId(getResources().getString(R.string.banner_id));
        layoutView.addView(mAdView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("EAA12DC21F528DB96F58BC191A31B40A");
        adRequestBuilder.addTestDevice("5C32C489C9B4B5D3C7FC9D552B5293FC");
        adRequestBuilder.addTestDevice("6E208D529DFBDE3E3E98F0E51EBB0758");
        adRequestBuilder.addTestDevice("280D2317F9F8A4D8902398869A80B9E5");
        adRequestBuilder.addTestDevice("3CFD553BE12A3F91EBDB0880ADC909A5");
        adRequestBuilder.addTestDevice("793654FCB0DB96F1208853352E55BEEF");
        mAdView.loadAd(adRequestBuilder.build());
        // The listener gets the container as well as the activity, so ad events can act on the
        // container's visibility.
        mAdView.setAdListener(new AudioPreviewVisibilityCallback(this,layoutView));

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        // The screen title comes from the "choice" extra, and only the file path comes from
        // "filepath".
        final  String title= getIntent().getStringExtra("choice");
        Log.e("TAG", "onCreate:title--> "+title);
        titleView.setText(title);
        visualizerView = findViewById(R.id.visualizerView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() 
    {

        super.onResume();
        
        //pedir volumen
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    
        
        
        String filePath = getIntent().getStringExtra("filepath");




        TextView tvInstruction = findViewById(R.id.tvInstruction);
        tvInstruction.setText("Audio saved at path : " + filePath);
      
        // Rebuilt on every resume because onPause releases it, so playback restarts from the
        // beginning. create() also prepares the player, and returns null if filepath cannot be
        // played: then nothing plays.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(filePath));
        if (mediaPlayer == null) {
            return;
        }

        //Capture the largest waveform size at half the maximum capture rate, then start the visualizer.
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // The last two arguments ask for waveform data and no FFT data, which matches what the
        // listener is given to draw.
        visualizer.setDataCaptureListener(new VisualizerCaptureListener(this), Visualizer.getMaxCaptureRate()/2, true, false);
        visualizer.setEnabled(true);
  
        mediaPlayer.setOnCompletionListener(new AudioPreviewCompletionListener(this));
        mediaPlayer.start();
        // Looping is switched on after start, so playback repeats until onPause releases the
        // player.
        mediaPlayer.setLooping(true);
    
    }	

    @Override
    public void onPause() 
    {
        super.onPause();	
    
        // The visualizer is created only after a non-null player, so this one check covers both
        // releases. When create() returned null, neither was built and nothing is released.
        if(mediaPlayer != null)
        {
            //Remember to release the resources after you're done!
            visualizer.release();
            mediaPlayer.release();
            // Clearing the field makes a later onPause skip the release instead of releasing the
            // same objects twice.
            mediaPlayer = null;
        }
    
    }


    /**
     * The up arrow goes through onBackPressed, so it also finishes the activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }




}
