/*
 * Turns off the activity's visualizer when its media player reaches the end of playback, which
 * stops waveform capture once the audio finishes.
 */
package app.dortetro;

import android.media.MediaPlayer;

import com.bratevan.videocutter.VideoEditor.activities.AudioPreviewActivity;

public class AudioPreviewCompletionListener implements MediaPlayer.OnCompletionListener{
    public final AudioPreviewActivity activity;

    public AudioPreviewCompletionListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.visualizer.setEnabled(false);
    }
}
