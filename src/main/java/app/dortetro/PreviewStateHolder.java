/*
 * An ffmpeg binary-load response handler holding the preview activity; it overrides no callbacks,
 * so base behavior applies.
 */
package app.dortetro;

import com.bratevan.videocutter.VideoEditor.activities.PreviewActivity;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

public class PreviewStateHolder extends LoadBinaryResponseHandler {
    public final PreviewActivity activity;

    public PreviewStateHolder(PreviewActivity activity) {
        this.activity = activity;
    }
}
