/*
 * Click handler that finishes the preview activity it holds, closing that screen whenever the view
 * it is attached to is tapped.
 */
package app.dortetro;

import android.view.View;

import com.bratevan.videocutter.VideoEditor.activities.PreviewActivity;

public class PreviewBackClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewBackClickListener(PreviewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
