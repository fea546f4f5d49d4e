/*
 * Plays back a saved video and keeps a seek bar in step with it, with a banner ad shown in the
 * layoutViewAdd container. The launching intent supplies the video path in "filepath" and the
 * title in "choice". Once the player is prepared, playback starts, the bar's maximum is set to the
 * duration and progressUpdater begins its one-second ticks. Dragging the bar seeks the video.
 * onPause records the position in savedPosition, and onResume seeks back to it and restarts, so
 * the two rely on running in that order.
 */
package com.bratevan.videocutter.VideoEditor.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.dortetro.VideoPreviewVisibilityCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bratevan.videocutter.R;

public class VideoPreviewActivity extends AppCompatActivity {
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView titleView;
    /**
     * Playback position in milliseconds, written only by onPause. It is 0 until the first pause,
     * so the first onResume seeks to 0.
     */
    public int savedPosition;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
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
        VideoPreviewVisibilityCallback listener = new VideoPreviewVisibilityCallback(this,view);
        adView.setAdListener(listener);

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.seekBar);
        TextView tvinst = findViewById(R.id.tvInstruction);
        // A missing extra leaves path null, and the instruction text then reads "Video saved at
        // path : null".
        String path = getIntent().getStringExtra("filepath");
        Log.e("TAG", "onCreate:stringExtra--> " + path);
        String title = getIntent().getStringExtra("choice");

        titleView.setText(title);

        String str = "Video saved at path : " + path;
        tvinst.setText(str);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setMediaController(new MediaController(this));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
                mediaPlayer.start();
                // The maximum is in milliseconds, the same unit getCurrentPosition and seekTo use.
                // For example, a 90 s clip gives a maximum of 90000, so dragging to 45000 seeks to
                // the middle.
                seekBar.setMax(videoView.getDuration());
                seekBar.postDelayed(progressUpdater,1000);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // setProgress in progressUpdater also fires this callback, with fromUser false.
                // Without this check, every tick would seek the video to the position it had just
                // read.
                if (fromUser) {
                    videoView.seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    // Moves the seek bar along with playback once per second while the video plays
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The chain reschedules itself until the screen finishes, so the bar follows again
            // when playback resumes after a pause. Only onPrepared starts it; a second start is
            // merged into this one.
            if (seekBar != null) {
                seekBar.setProgress(videoView.getCurrentPosition());
            }
            if (!isFinishing()) {
                // Removing any pending copy before posting keeps exactly one tick scheduled,
                // however many times the chain is started.
                seekBar.removeCallbacks(progressUpdater);
                seekBar.postDelayed(progressUpdater,1000);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The position must be read before pause() so that onResume can restore it.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first launch, before the player is prepared, with savedPosition
        // still 0.
        videoView.seekTo(savedPosition);
        videoView.start();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();
    }

}
