/*
 * Trims a picked video and converts the chosen range. onCreate puts a banner ad in the ad
 * container, reads the "filepath" and "choice" extras, starts the VideoView with a
 * PreviewPreparedListener registered, and starts loading the FFmpeg binary. Tapping save reads the
 * range bar, builds an FFmpeg command and picks an output path and result screen from the choice,
 * then runs the command asynchronously. On success the result screen opens with the output path
 * and the same choice; on failure a toast shows the last line of FFmpeg's log.
 */
package com.bratevan.videocutter.VideoEditor.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.dortetro.PreviewBackClickListener;
import app.dortetro.PreviewPreparedListener;
import app.dortetro.PreviewStateHolder;
import app.dortetro.PreviewVisibilityCallback;

import com.bratevan.videocutter.R;
import com.bratevan.videocutter.activity.MyworkActivity;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the "filepath" video in a loop inside the range chosen on the seek bar; save runs the
 * "choice" on that range through FFmpeg and opens the screen that shows the result.
 */
public class PreviewActivity extends AppCompatActivity {
    public int videoDuration;
    public TextView leftTimeView, rightTimeView, titleView;
    public RangeSeekBar<Integer> rangeSeekBar;
    public VideoView videoView;
    public Runnable progressRunnable;
    public ImageView backButton;
    /**
     * Both come from the launching intent; choice must equal one of the label strings compared in
     * save, or it falls through to the GIF branch.
     */
    public String filePath, choice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        final View view = findViewById(R.id.layoutViewAdd);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        ((LinearLayout) view).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new PreviewVisibilityCallback(this, view));

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        leftTimeView = findViewById(R.id.left_time);
        rightTimeView = findViewById(R.id.right_time);
        rangeSeekBar = findViewById(R.id.rangeSeekBar);
        videoView = findViewById(R.id.videoView);
        filePath = getIntent().getStringExtra("filepath");
        choice = getIntent().getStringExtra("choice");
        titleView.setText(choice);
        backButton.setOnClickListener(new PreviewBackClickListener(this));

        videoView.setVideoURI(Uri.parse(filePath));
        videoView.setOnPreparedListener(new PreviewPreparedListener(this));
        videoView.start();
        // Loading is asynchronous and reports to a PreviewStateHolder; save itself only calls
        // execute.
        FFmpeg.getInstance(this).loadBinary(new PreviewStateHolder(this));

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** Runs the choice from the selected min to the selected max, in seconds, into a new file. */
    public void save() {
        // Range values are whole seconds: with min 1 and max 3, start is 1 and length is 2, giving
        // -ss 1 -t 2 and a 2 s result.
        int start = rangeSeekBar.getSelectedMinValue();
        int length = rangeSeekBar.getSelectedMaxValue() - start;
        // The millisecond timestamp gives each save its own name, so earlier outputs in the same
        // folder are kept.
        String name = "VID_" + System.currentTimeMillis();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/";
        // Because -ss and -t come before -i, they apply to the input: reading starts at start and
        // stops after length. -y lets FFmpeg overwrite without asking.
        List<String> command = new ArrayList<>(Arrays.asList("-y", "-ss", String.valueOf(start),
                "-t", String.valueOf(length), "-i", filePath));
        final String resultPath;
        final Class<?> resultScreen;
        String frameName = "";
        // Choices are matched against the string resources, the same text VideoEditing copies from
        // the tapped button. Any other value, including the GIF label, takes the last branch.
        if (choice.equals(getString(R.string.cut_video))) {
            resultPath = root + "EditVideo/" + name + ".mp4";
            resultScreen = VideoPreviewActivity.class;
        } else if (choice.equals(getString(R.string.extract_audio))) {
            resultPath = root + "ExtractAudio/" + name + ".mp3";
            resultScreen = AudioPreviewActivity.class;
            // -vn drops the video stream, so only audio reaches the .mp3 output.
            command.add("-vn");
        } else if (choice.equals(getString(R.string.extract_frames))) {
            // Here the result path is a new folder. The %03d pattern makes FFmpeg write
            // extracted_image001.jpg, extracted_image002.jpg and so on inside it, while the result
            // screen receives the folder, not the pattern.
            resultPath = root + "ExtractVideoImages/" + name;
            resultScreen = MyworkActivity.class;
            frameName = "/extracted_image%03d.jpg";
        } else {
            resultPath = root + "ExtractGif/" + name + ".gif";
            resultScreen = MyworkActivity.class;
        }
        File output = new File(resultPath + frameName);
        // Creates EditVideo, ExtractAudio, ExtractGif or the new frame folder as needed, because
        // FFmpeg does not create missing output folders.
        output.getParentFile().mkdirs();
        // The output name goes last, after any -vn, since FFmpeg applies options to the file that
        // follows them.
        command.add(output.getPath());

        // The callbacks run later, after the command finishes; resultPath and resultScreen are
        // final so the anonymous handler can read them.
        FFmpeg.getInstance(this).execute(command.toArray(new String[0]), new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String log) {
                Intent intent = new Intent(PreviewActivity.this, resultScreen);
                intent.putExtra("filepath", resultPath);
                intent.putExtra("choice", choice);
                startActivity(intent);
            }

            @Override
            public void onFailure(String log) {
                // The error line is at the end of FFmpeg's log, so only the text after the last
                // newline is shown. A log with no newline gives an index of -1, so the whole
                // trimmed log is shown.
                String reason = log.trim();
                Toast.makeText(PreviewActivity.this, reason.substring(reason.lastIndexOf('\n') + 1),
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
