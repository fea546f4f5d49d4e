/*
 * Feeds waveform bytes captured by the audio Visualizer into the activity's VisualizerView and
 * asks it to redraw; FFT captures are ignored.
 */
package app.dortetro;

import android.media.audiofx.Visualizer;

import com.bratevan.videocutter.VideoEditor.activities.AudioPreviewActivity;
import com.bratevan.videocutter.VideoEditor.view.VisualizerView;

public class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
    public final AudioPreviewActivity activity;

    public VisualizerCaptureListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
        VisualizerView visualizerView = activity.visualizerView;
        // The view keeps a reference to this array, and the drawing happens later, when the
        // invalidated view redraws.
        visualizerView.waveform = bytes;
        visualizerView.invalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
    }
}
