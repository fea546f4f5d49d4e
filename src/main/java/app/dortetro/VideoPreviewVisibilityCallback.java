package app.dortetro;

import android.view.View;

import com.bratevan.videocutter.VideoEditor.activities.VideoPreviewActivity;

/**
 * Shows the view on A() and hides it with GONE on g(errorCode); the other callbacks leave it
 * unchanged.
 */
public class VideoPreviewVisibilityCallback extends c.f.b.c.a.c_2 {
    public final View view;

    public VideoPreviewVisibilityCallback(VideoPreviewActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void A() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void F() {
    }

    @Override
    public void c() {
    }

    @Override
    public void g(int errorCode) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void w() {
    }
}
