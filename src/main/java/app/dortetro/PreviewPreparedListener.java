/*
 * Sets up the preview screen once its media player is prepared: duration labels, looping, and a
 * seek bar spanning the whole video in seconds. It then starts a once-a-second check that keeps
 * playback inside the range selected on that bar. The check runnable is stored on the activity and
 * reposts itself through a Handler created here.
 */
package app.dortetro;

import android.media.MediaPlayer;
import android.os.Handler;

import com.bratevan.videocutter.VideoEditor.activities.PreviewActivity;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PreviewActivity activity;

    public PreviewPreparedListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // The duration arrives in milliseconds and integer division drops the fraction, so 90500
        // ms becomes 90 seconds.
        activity.videoDuration = mp.getDuration() / 1000;
        activity.leftTimeView.setText("00:00:00");
        // Formats the length as HH:MM:SS; for 3725 s this gives 01:02:05 (3725/3600=1, 125/60=2,
        // 3725%60=5).
        activity.rightTimeView.setText(String.format("%02d", (mp.getDuration() / 1000) / 3600) + ":"
                + String.format("%02d", ((mp.getDuration() / 1000) % 3600) / 60) + ":"
                + String.format("%02d", ((mp.getDuration() / 1000) % 60)));
        mp.setLooping(true);

        // seek bar covers 0 to the video duration in seconds
        Integer minValue = 0;
        activity.rangeSeekBar.setRangeValues(minValue, activity.videoDuration);
        activity.rangeSeekBar.setSelectedMinValue(minValue);
        activity.rangeSeekBar.setSelectedMaxValue(activity.videoDuration);
        activity.rangeSeekBar.setEnabled(true);
        // The listener does nothing; each tick reads the selected values from the bar directly
        // instead.
        activity.rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
            }
        });


        // A Handler made with no arguments posts to the looper of the thread running onPrepared.
        final Handler handler = new Handler();
        handler.postDelayed(activity.progressRunnable = new Runnable() {

            @Override
            public void run() {

                // jump back to the selected start once playback passes the selected end
                if (activity.videoView.getCurrentPosition() >= activity.rangeSeekBar.getSelectedMaxValue().intValue() * 1000) {
                    // The selected values are whole seconds, so they are multiplied by 1000 to
                    // compare with the position in milliseconds; a max of 10 means 10000 ms.
                    activity.videoView.seekTo(activity.rangeSeekBar.getSelectedMinValue().intValue() * 1000);
                }

                // Re-queues the runnable read from the activity field for another check one second
                // later.
                handler.postDelayed(activity.progressRunnable, 1000);

            }
        }, 1000);

    }
}
