/*
 * Click handler that finishes the activity it holds, closing that screen whenever the view it is
 * attached to is tapped.
 */
package app.screens;

import android.view.View;

import com.bratevan.videocutter.activity.MyworkActivity;

public class MyworkBackClickListener implements View.OnClickListener {
    public final MyworkActivity activity;

    public MyworkBackClickListener(MyworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
