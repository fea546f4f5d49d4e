package app.dortetro;

import com.bratevan.videocutter.VideoEditor.activities.PreviewActivity;

/**
 * Only holds the preview activity; it adds no behaviour of its own.
 */
public class PreviewStateHolder extends c.e.a.a.i_2 {
    public final PreviewActivity activity;

    public PreviewStateHolder(PreviewActivity activity) {
        this.activity = activity;
    }
}
